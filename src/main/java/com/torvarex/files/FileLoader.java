/*
 * Keeps one lazily created instance that, on construction, makes sure the plugin folder and
 * config.yml exist, seeds a missing config.yml from the bundled resource, parses it as YAML and
 * copies five drop options into Main's public flags. Later writes go through setValue, which edits
 * the parsed config in memory and rewrites the whole file. Main.plugin must already be set when
 * getInstance is first called, because the plugin field is read during construction.
 */
package com.torvarex.files;

import com.torvarex.noitemdropsglobal.Main;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.logging.Level;

import org.bukkit.configuration.file.YamlConfiguration;

public class FileLoader {

	/**
	 * Null until the first getInstance call; that call does all the file loading, and later calls
	 * return the same object.
	 */
	private static FileLoader instance;
	private FileLoader(){
		// Order matters: loadBooleans reads config, which only loadFiles assigns.
		loadFiles(); //creates files if they do not exist
		loadBooleans(); //loads boolean config options
	}
	public static FileLoader getInstance(){
		if (instance == null){
			instance = new FileLoader();
		}
		return instance;
	}
	
	/**
	 * Field initializers run before the constructor body, so this captures Main.plugin at the
	 * first getInstance call; it has to be set by then for the logging and resource reads below.
	 */
	private Main plugin = Main.plugin;
	
	private YamlConfiguration config;
	private File configfile;
	
	private void loadFiles(){
		//Loads configuration file if exists
		//Creates if does not exist
		
		File folder = new File("plugins/NoItemDropsGlobal");
		// Both paths are resolved against the process working directory.
		configfile = new File("plugins/NoItemDropsGlobal/config.yml");
		if (!folder.exists()){
			try {
				folder.mkdir();
			} catch (SecurityException ex) {
				plugin.getLogger().log(Level.SEVERE, "Could not create NoItemDropsGlobal folder!");
			}
		}
		if (!configfile.exists()){
			try {
				configfile.createNewFile();
			} catch (IOException ex) {
				plugin.getLogger().log(Level.SEVERE, "Could not create NoItemDropsGlobal config file, IOException!");
			} catch (SecurityException ex) {
				plugin.getLogger().log(Level.SEVERE, "Could not create NoItemDropsGlobal folder, SecurityException!");
			}
			// Default contents are copied only when the file was missing, so an existing
			// config.yml is never overwritten.
			loadDefaultFile(configfile, "config.yml"); //Loads default Config file
		}
		config = YamlConfiguration.loadConfiguration(configfile); //Load the file into the config variable

	}
	
	private void loadDefaultFile(File file, String configname){
		//Load default config files
		  InputStream inputStream = plugin.getInputStream(configname);
		  if(inputStream==null)
			  plugin.getLogger().log(Level.SEVERE, "Could not create default config.yml!");
		  try {
			  OutputStream outputStream = new FileOutputStream(file);
		   int read = 0;
		   byte[] bytes = new byte[1024];
		   // read returns how many bytes it filled, up to 1024, so only that many are written each
		   // pass; -1 marks the end of the resource.
		   while((read = inputStream.read(bytes)) != -1){
		    outputStream.write(bytes, 0, read);
		   }
		   inputStream.close();
		   outputStream.close();
		  } catch (Exception e) {
		   e.printStackTrace();
		  } 
		}
	
	private void saveConfig() {
		///Saves Yaml File
		try {
			config.save(configfile);
		} catch (IOException e) {
			plugin.getLogger().log(Level.SEVERE, "Could not save config.yml!");
		}
	}
	
	/**
	 * getBoolean yields false for an absent key, so a config.yml lacking one of these keys turns
	 * that option off, overriding Main's true defaults.
	 */
	private void loadBooleans(){
		//Loads Boolean State of DropOptions
		plugin.noplayerdrops = config.getBoolean("no_player_drops");
		plugin.noplayerexpdrops = config.getBoolean("no_player_exp_drops");
		plugin.notreedrops = config.getBoolean("no_tree_drops");
		plugin.nomobdrops = config.getBoolean("no_mob_drops");
		plugin.nomobexpdrops = config.getBoolean("no_mob_exp_drops");
		
	}
	
	/**
	 * Only keys already present in the config are changed, so an unknown path is ignored, but the
	 * file is still saved on every call.
	 */
	public void setValue(String path, boolean value){
		//Sets and saves value to the config file
		if(config.contains(path)){
			config.set(path, value);
		}
		saveConfig();
		
	}
	
}
