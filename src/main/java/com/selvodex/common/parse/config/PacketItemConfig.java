/*
 * Loads the mapping file src/trans_elemet_mapping.txt, found under the working directory, once
 * when the class is first loaded, and builds two static indexes of PacketItem objects. Each line
 * that is not blank and does not start with # is split on two spaces, and lines with fewer than
 * seven fields are skipped. Both indexes are keyed by the first two fields joined together.
 * packetItemsMap holds the items of a group by name, so a repeated name replaces the earlier item,
 * while packetItemsList keeps every item in file order. A read failure is printed, and the maps
 * keep whatever was loaded before it.
 */
package com.selvodex.common.parse.config;

import com.selvodex.common.parse.message.PacketItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class PacketItemConfig {
	
	public static Map<String,LinkedHashMap<String,PacketItem>> packetItemsMap;
	public static Map<String,List<PacketItem>> packetItemsList;


	static{
		packetItemsMap=new LinkedHashMap<String,LinkedHashMap<String,PacketItem>>();
		packetItemsList=new LinkedHashMap<String,List<PacketItem>>();
		String path=getRootPath()+"src"+File.separator+"trans_elemet_mapping.txt";
		try {
			FileReader fr=new FileReader(path);
			BufferedReader br=new BufferedReader(fr);
			String line=null;
			while((line=br.readLine())!=null){
				
				if(line==null||line.equals("")||line.startsWith("#", 0)){
					continue;
				}
				// The separator is exactly two spaces, so fields separated by a single space or a
				// tab stay in one field.
				String[] arr=line.split("  ");
				if(arr.length<7){
					continue;
				}
				System.out.println(arr[0]+"  "
									+arr[1]+"  "
									+arr[2]+"  "
									+arr[3]+"  "
									+arr[4]+"  "
									+arr[5]+"  "
									+arr[6]);
				
				// A literal NULL in the fifth or sixth field becomes an empty string.
				PacketItem  packetItem =new PacketItem(arr[2],arr[3],arr[4].equals("NULL")?"":arr[4],arr[5].equals("NULL")?"":arr[5],arr[6]);
				// Keys are joined without a separator, so fields "AB","C" and "A","BC" both give
				// group "ABC".
				if(packetItemsMap.containsKey(arr[0]+arr[1])){
					LinkedHashMap<String,PacketItem> map=packetItemsMap.get(arr[0]+arr[1]);
					map.put(packetItem.getName(), packetItem);
				}
				else{
					LinkedHashMap<String,PacketItem> map=new LinkedHashMap<String,PacketItem>();
					map.put(packetItem.getName(), packetItem);
					packetItemsMap.put(arr[0]+arr[1], map);
				}
				
				if(packetItemsList.containsKey(arr[0]+arr[1])){
					List<PacketItem> list=packetItemsList.get(arr[0]+arr[1]);
					list.add(packetItem);
				}
				else{
					List<PacketItem> list=new ArrayList<PacketItem>();
					list.add(packetItem);
					packetItemsList.put(arr[0]+arr[1], list);
				}
				
			}
			br.close();
			fr.close();
		} catch (FileNotFoundException e) {			
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
    }

	public static void main(String[] args) throws IOException {
		

	}


	/**
	 * 获取根路径
	 * @return
	 */
	public static String getRootPath(){
		
		// Resolves against the JVM working directory, so the mapping file is found only when the
		// process starts from the project root.
		return System.getProperty("user.dir")+File.separator;
	}
}
