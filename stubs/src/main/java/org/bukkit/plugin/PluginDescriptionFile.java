// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

/** The plug-in's plugin.yml. */
public final class PluginDescriptionFile {

	private final Map<String, Object> yml;

	public PluginDescriptionFile(InputStream stream){
		yml = new Yaml().load(stream);
	}

	/**
	 * A missing key reads as the text "null" here. Bukkit rejects a plugin.yml that lacks name,
	 * main or version.
	 */
	public String getName(){ return String.valueOf(yml.get("name")); }

	public String getMain(){ return String.valueOf(yml.get("main")); }

	public String getVersion(){ return String.valueOf(yml.get("version")); }

	public String getDescription(){ return (String) yml.get("description"); }

	/** author, then the entries of authors. */
	@SuppressWarnings("unchecked")
	public List<String> getAuthors(){
		List<String> authors = new ArrayList<>();
		if (yml.get("author") != null) authors.add(String.valueOf(yml.get("author")));
		if (yml.get("authors") != null) authors.addAll((List<String>) yml.get("authors"));
		return authors;
	}

	@SuppressWarnings("unchecked")
	public Map<String, Map<String, Object>> getCommands(){
		Object commands = yml.get("commands");
		return commands == null ? new LinkedHashMap<>() : (Map<String, Map<String, Object>>) commands;
	}
}
