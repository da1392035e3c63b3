/*
 * Keeps players' chat prefixes as "name,prefix" lines in a static copy-on-write list mirrored to a
 * file. The constructor must run first: it sets the file and list that every static method reads,
 * creates the file if absent and loads it. Additions and removals rewrite the whole file from the
 * list and then reload it. Loading only appends lines not already in the list, so it merges edits
 * from the file into memory rather than replacing what is held.
 */
package com.belrimex.roleplaychat;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.concurrent.CopyOnWriteArrayList;

public class configuration {
	static File userChatPrefixes;
	// Copy-on-write, as chat reads it off the main thread while commands change it.
	static CopyOnWriteArrayList<String> userChatPrefixValues;
	
	public configuration(File file) {
		userChatPrefixes = file;
		try {
			userChatPrefixValues = new CopyOnWriteArrayList<String>();
		}catch(Exception e) {
			System.out.println("[SimpleRoleplayChat] Couldn't create new ArrayList.");
		}
		try {
			CreateConfigFile();
		}catch(Exception e) {
			System.out.println("[SimpleRoleplayChat] Couldn't create config file.");
		}
		try {
			loadConfigFile();
		}catch(Exception e) {
			System.out.println("[SimpleRoleplayChat] Couldn't load config file.");
		}
	}
	
	/**
	 * Only creates the file when it is absent, so stored prefixes survive a restart.
	 */
	static void CreateConfigFile() {
	      if (!userChatPrefixes.exists()) {
	       try{
	        userChatPrefixes.createNewFile();
	       }catch (IOException e){
	              System.out.println("[SimpleRoleplayChat] Couldn't create config file.");
	           }
	     }
		}
	
	public static void addToConfigFile(String playerName, String prefix) {
		userChatPrefixValues.add(playerName + "," + prefix);
		saveConfigFile();
		// The reload re-reads the file just written, so it adds nothing unless the file held lines
		// the list lacked.
		loadConfigFile();
	}
	
	public static void removeFromConfigFile(String playerName, String prefix) {
		// remove drops only the first matching entry.
		userChatPrefixValues.remove(playerName + "," + prefix);
		saveConfigFile();
		loadConfigFile();
	}
	
	public static boolean checkPlayerPrefixExists(String playerName, String prefix) {
		if(userChatPrefixValues.contains(playerName + "," + prefix)) {
			return true;
		}else {
			return false;
		}
	}
	
	public static String getPlayerPrefixes(String playerName) {
		String prefixes = "";
		
		// Each entry is stored as "name,prefix"
		for(String p : userChatPrefixValues) {
			// Text after a second comma is dropped, so "Bob,&a,VIP" yields the prefix "&a".
			String[] args = p.split(",");
			// A blank line, or an entry with no text after the comma, has no prefix.
			if(args.length < 2) continue;
			String name = args[0];
			String prefix = args[1];
			if(name.equals(playerName)) {
				// For entries "Bob,&cKing" and "Bob,&aVIP" this builds "&cKing &aVIP ", the
				// trailing space separating the last prefix from the name.
				prefixes = prefixes + prefix + " ";
			}
		}
		return prefixes;
	}
	
	static boolean checkPlayerExists(String playerName) {
		for(String player : userChatPrefixValues) {
			String[] args = player.split(",");
			String name = args[0];
			
			if(name.equals(playerName)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Returns the prefix of the first entry for the name, or null when the name has none.
	 */
	public static String getPlayerPrefix(String playerName) {
		if(checkPlayerExists(playerName)) {
			for(String player : userChatPrefixValues) {
				String[] args = player.split(",");
				if(args.length < 2) continue;
				String name = args[0];
				String prefix = args[1];
				
				if(name.equals(playerName)) {
					return prefix;
				}
			}
		}else {
			return null;
		}
		return null;
	}
	
	public static void loadConfigFile() {
		
		try{
		 
			DataInputStream input = new DataInputStream(new FileInputStream(userChatPrefixes));
		 
			BufferedReader reader = new BufferedReader(new InputStreamReader(input));
		 
			    String l;
				while ((l = reader.readLine()) != null){
					// Lines already held are skipped, and the list is never cleared here, so lines
					// deleted from the file stay in memory.
					if(!userChatPrefixValues.contains(l)) {
						userChatPrefixValues.add(l);
					}

				}
				
			reader.close();
			input.close();
		 
			}catch(IOException e){
				System.out.println("[SimpleRoleplayChat] Couldn't load config file.");
			}
		
	}
	
	static void saveConfigFile() {
		try{
			
			// FileWriter truncates the file, so afterwards it holds exactly the list, one entry
			// per line.
			FileWriter stream = new FileWriter(userChatPrefixes);
			 
			BufferedWriter out = new BufferedWriter(stream);
			 
			for(String v : userChatPrefixValues) {
				out.write(v);
				out.newLine();
			}
			
			out.close();
			stream.close();
			}catch(IOException e){
				System.out.println("[SimpleRoleplayChat] Couldn't save config file.");
			}
	}

}
