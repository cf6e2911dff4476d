/*
 * Holds a parsed message as named trees of DataItem nodes and walks those trees to pull out values
 * or to render them as other text forms. Every public entry method loops over the top-level
 * entries in insertion order and hands each tree to a recursive traversal. The recursive
 * traversals all branch the same way on the node's type string: the four leaf types ("double",
 * "float", "int", "string") read the value stored under the type name in getActualdata(); "dict"
 * and "array" read a child map or list under that key and recurse. Outputs go into caller-supplied
 * buffers, lists or maps that are appended to and never cleared, so one buffer can collect several
 * calls.
 */
package com.selvodex.common.parse.message;

import java.io.Serializable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Keys are top-level node names and values are their trees; because this is a LinkedHashMap, every
 * output below follows the order in which entries were put.
 */
public class EsbMessage extends LinkedHashMap<String, DataItem> implements
		Serializable {
	/**
	 * Fixed so that serialized instances keep deserializing after the class is recompiled;
	 * changing it breaks reading older serialized data.
	 */
	private static final long serialVersionUID = 1423295658327314861L;

	public EsbMessage() {

	}

	/**
	 * 解析EsbMessage中的节点值
	 * 用于可能出现节点名称相同时需要获取具体的值
	 * @param elementName 要解析的节点名称
	 * @param valueBuffer 存放匹配到的节点值
	 */
	public void findNodeValueByName(String elementName, StringBuffer valueBuffer) {
		// 标准entry的迭代方式
		for (Map.Entry<String, DataItem> entry : this.entrySet()) {
			// Each matching leaf is appended with no separator, so two leaves named "id" holding
			// "7" and "9" leave "79" in valueBuffer; a caller that needs them apart must check the
			// count some other way.
			DataItem dataItem = entry.getValue();
			//递归获取节点值
			traversalNodeValueByName(dataItem, elementName, valueBuffer);
		}
	}

	/**
	 * 递归遍历节点，将名称与elementName相同的叶子节点值追加到valueBuffer
	 * 
	 * @param dataItem
	 */
	public void traversalNodeValueByName(DataItem dataItem,
			String elementName, StringBuffer valueBuffer) {

		// getType() must not be null, since equals is called on it; a node whose type matches none
		// of the six branches produces nothing and is not descended into. Only leaves are compared
		// by name, so a dict or array with a matching name adds no value of its own.
		if (dataItem.getType().equals("double")) {
			if (dataItem.getName().equals(elementName)) {
				valueBuffer.append(dataItem.getActualdata().get(
						dataItem.getType()));
			}
			return;
		} else if (dataItem.getType().equals("float")) {
			if (dataItem.getName().equals(elementName)) {
				valueBuffer.append(dataItem.getActualdata().get(
						dataItem.getType()));
			}
			return;
		} else if (dataItem.getType().equals("int")) {
			if (dataItem.getName().equals(elementName)) {
				valueBuffer.append(dataItem.getActualdata().get(
						dataItem.getType()));
			}
			return;
		} else if (dataItem.getType().equals("string")) {
			if (dataItem.getName().equals(elementName)) {
				valueBuffer.append(dataItem.getActualdata().get(
						dataItem.getType()));
			}
			return;
		} else if (dataItem.getType().equals("dict")) {
			// A dict's child map holds either a single DataItem or a List of DataItems under each
			// key (a list appears where children repeat); any other value is skipped.
			@SuppressWarnings("unchecked")
			Map<String, DataItem> nodelist = (Map<String, DataItem>) dataItem
					.getActualdata().get(dataItem.getType());
			// 标准entry的迭代方式
			for (Map.Entry<String, DataItem> entry : nodelist.entrySet()) {
				Object obj = entry.getValue();
				if (obj instanceof List) {
					@SuppressWarnings("unchecked")
					List<DataItem> listDataItem = (List<DataItem>) obj;
					for (int i = 0; i < listDataItem.size(); i++) {
						// Reassigning the parameter only changes the local reference; the caller's
						// node is untouched.
						dataItem = listDataItem.get(i);
						//递归获取节点值
						traversalNodeValueByName(dataItem, elementName,
								valueBuffer);
					}
				} else if (obj instanceof DataItem) {
					dataItem = (DataItem) obj;
					traversalNodeValueByName(dataItem, elementName, valueBuffer);
				}
			}
			return;
		} else if (dataItem.getType().equals("array")) {
			// Array children are visited in list order, so values from repeated elements are
			// appended in the same order.
			@SuppressWarnings("unchecked")
			List<DataItem> nodelist = (List<DataItem>) dataItem.getActualdata()
					.get(dataItem.getType());
			for (int i = 0; i < nodelist.size(); i++) {
				dataItem = nodelist.get(i);
				traversalNodeValueByName(dataItem, elementName, valueBuffer);
			}
			return;
		}
	}

	/**
	 * 遍历获取网络报文中的节点的定义
	 * 
	 * @param listnode
	 */
	public void getAllNodes(List<PacketItem> listnode) {
		// 标准entry的迭代方式
		for (Map.Entry<String, DataItem> entry : this.entrySet()) {
			// The list is filled in pre-order across all trees, with entries added after whatever
			// the caller's list already holds.
			DataItem dataItem = entry.getValue();
			traversalNode(dataItem, listnode);
		}
	}
	
	/**
	 * 遍历获取网络报文中的头字段节点的定义
	 * 
	 * @param headers
	 * @param mapPacketItems
	 */
	public void getAllHeaderNodes(Map<String,String> headers, Map<String, PacketItem> mapPacketItems) {
		// 标准entry的迭代方式
		for (Map.Entry<String, DataItem> entry : this.entrySet()) {
			// headers gains name-to-value pairs for every node whose definition in mapPacketItems
			// is marked "header".
			DataItem dataItem = entry.getValue();
			traversalHeaderNodes(dataItem, headers,mapPacketItems);
		}
	}
	
	/**
	 * 遍历获取网络报文中的非头字段节点的定义
	 * 
	 * @param noheaders
	 * @param mapPacketItems
	 */
	public void getAllNoHeadersNodes(Map<String,String> noheaders, Map<String, PacketItem> mapPacketItems) {
		// 标准entry的迭代方式
		for (Map.Entry<String, DataItem> entry : this.entrySet()) {
			// noheaders gains name-to-value pairs for leaves whose definition is marked
			// "noheader"; containers are never added.
			DataItem dataItem = entry.getValue();
			traversalNoHeaderNodes(dataItem, noheaders,mapPacketItems);
		}
	}
	
	/**
	 * 递归遍历节点，按mapPacketItems中的定义收集头字段节点的名称和值
	 */
	@SuppressWarnings("unchecked")
	public void traversalHeaderNodes(DataItem dataItem,Map<String,String> headers, Map<String, PacketItem> mapPacketItems) {
		// Every visited node, containers included, must have an entry in mapPacketItems with a
		// non-null header, or the lookup and equals throw NullPointerException. The leaf value is
		// cast to String, so a leaf holding another object type throws ClassCastException. Because
		// headers is a map keyed by name, a later node with the same name replaces an earlier one.
		if (dataItem.getType().equals("double")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), (String) dataItem.getActualdata().get(dataItem.getType()));
			PacketItem regularPacket=mapPacketItems.get(packetItem.getName());
			if(regularPacket.getHeader().equals("header")){
				headers.put(packetItem.getName(), packetItem.getValue());
			}
			return;
		} else if (dataItem.getType().equals("float")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), (String) dataItem.getActualdata().get(dataItem.getType()));
			PacketItem regularPacket=mapPacketItems.get(packetItem.getName());
			if(regularPacket.getHeader().equals("header")){
				headers.put(packetItem.getName(), packetItem.getValue());
			}
			return;
		} else if (dataItem.getType().equals("int")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), (String) dataItem.getActualdata().get(dataItem.getType()));
			PacketItem regularPacket=mapPacketItems.get(packetItem.getName());
			if(regularPacket.getHeader().equals("header")){
				headers.put(packetItem.getName(), packetItem.getValue());
			}
			return;
		} else if (dataItem.getType().equals("string")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), (String) dataItem.getActualdata().get(dataItem.getType()));
			PacketItem regularPacket=mapPacketItems.get(packetItem.getName());
			if(regularPacket.getHeader().equals("header")){
				headers.put(packetItem.getName(), packetItem.getValue());
			}
			return;
		} else if (dataItem.getType().equals("dict")) {
			// A dict can itself be a header and is stored with an empty-string value; its children
			// are still walked either way.
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), "");
			PacketItem regularPacket=mapPacketItems.get(packetItem.getName());
			if(regularPacket.getHeader().equals("header")){
				headers.put(packetItem.getName(), packetItem.getValue());
			}
			Map<String, DataItem> nodelist = (Map<String, DataItem>) dataItem.getActualdata().get(
					dataItem.getType());
			// 标准entry的迭代方式
			for (Map.Entry<String, DataItem> entry : nodelist.entrySet()) {
				Object obj = entry.getValue();
				if (obj instanceof List) {
					List<DataItem> listDataItem = (List<DataItem>) obj;
					for (int i = 0; i < listDataItem.size(); i++) {
						dataItem = listDataItem.get(i);
						traversalHeaderNodes(dataItem,headers,mapPacketItems);
					}
				} else if (obj instanceof DataItem) {
					dataItem = (DataItem) obj;
					traversalHeaderNodes(dataItem,headers,mapPacketItems);
				}
			}
			return;
		} else if (dataItem.getType().equals("array")) {
			// Same as for dict: the array's own entry gets an empty-string value and its elements
			// are then walked.
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), "");
			PacketItem regularPacket=mapPacketItems.get(packetItem.getName());
			if(regularPacket.getHeader().equals("header")){
				headers.put(packetItem.getName(), packetItem.getValue());
			}
			List<DataItem> nodelist = (List<DataItem>) dataItem.getActualdata().get(dataItem.getType());
			for (int i = 0; i < nodelist.size(); i++) {
				dataItem = nodelist.get(i);
				traversalHeaderNodes(dataItem,headers,mapPacketItems);
			}
			return;
		}
	}
	
	/**
	 * 递归遍历节点，按mapPacketItems中的定义收集非头字段叶子节点的名称和值
	 */
	@SuppressWarnings("unchecked")
	public void traversalNoHeaderNodes(DataItem dataItem,Map<String,String> headers, Map<String, PacketItem> mapPacketItems) {
		// The map passed in as headers is the noheaders map from getAllNoHeadersNodes; only leaves
		// whose definition says "noheader" are put into it.
		if (dataItem.getType().equals("double")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), (String) dataItem.getActualdata().get(dataItem.getType()));
			PacketItem regularPacket=mapPacketItems.get(packetItem.getName());
			if(regularPacket.getHeader().equals("noheader")){
				headers.put(packetItem.getName(), packetItem.getValue());
			}
			return;
		} else if (dataItem.getType().equals("float")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), (String) dataItem.getActualdata().get(dataItem.getType()));
			PacketItem regularPacket=mapPacketItems.get(packetItem.getName());
			if(regularPacket.getHeader().equals("noheader")){
				headers.put(packetItem.getName(), packetItem.getValue());
			}
			return;
		} else if (dataItem.getType().equals("int")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), (String) dataItem.getActualdata().get(dataItem.getType()));
			PacketItem regularPacket=mapPacketItems.get(packetItem.getName());
			if(regularPacket.getHeader().equals("noheader")){
				headers.put(packetItem.getName(), packetItem.getValue());
			}
			return;
		} else if (dataItem.getType().equals("string")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), (String) dataItem.getActualdata().get(dataItem.getType()));
			PacketItem regularPacket=mapPacketItems.get(packetItem.getName());
			if(regularPacket.getHeader().equals("noheader")){
				headers.put(packetItem.getName(), packetItem.getValue());
			}
			return;
		} else if (dataItem.getType().equals("dict")) {
			// Unlike traversalHeaderNodes, a dict never goes into the map here; only its children
			// are walked.
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), "");
			PacketItem regularPacket=mapPacketItems.get(packetItem.getName());
			Map<String, DataItem> nodelist = (Map<String, DataItem>) dataItem.getActualdata().get(
					dataItem.getType());
			// 标准entry的迭代方式
			for (Map.Entry<String, DataItem> entry : nodelist.entrySet()) {
				Object obj = entry.getValue();
				if (obj instanceof List) {
					List<DataItem> listDataItem = (List<DataItem>) obj;
					for (int i = 0; i < listDataItem.size(); i++) {
						dataItem = listDataItem.get(i);
						traversalNoHeaderNodes(dataItem,headers,mapPacketItems);
					}
				} else if (obj instanceof DataItem) {
					dataItem = (DataItem) obj;
					traversalNoHeaderNodes(dataItem,headers,mapPacketItems);
				}
			}
			return;
		} else if (dataItem.getType().equals("array")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), "");
			PacketItem regularPacket=mapPacketItems.get(packetItem.getName());
			List<DataItem> nodelist = (List<DataItem>) dataItem.getActualdata().get(dataItem.getType());
			for (int i = 0; i < nodelist.size(); i++) {
				dataItem = nodelist.get(i);
				traversalNoHeaderNodes(dataItem,headers,mapPacketItems);
			}
			return;
		}
	}

	/**
	 * 递归遍历节点，将每个节点的定义加入listnode，dict和array节点的值为空串
	 * 
	 * @param dataItem
	 */
	@SuppressWarnings("unchecked")
	public void traversalNode(DataItem dataItem, List<PacketItem> listnode) {
		// Leaves become PacketItems holding their String value; the cast throws ClassCastException
		// for a non-String value.
		if (dataItem.getType().equals("double")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), (String) dataItem.getActualdata().get(dataItem.getType()));
			listnode.add(packetItem);
			return;
		} else if (dataItem.getType().equals("float")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), (String) dataItem.getActualdata().get(dataItem.getType()));

			listnode.add(packetItem);
			return;
		} else if (dataItem.getType().equals("int")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), (String) dataItem.getActualdata().get(dataItem.getType()));

			listnode.add(packetItem);
			return;
		} else if (dataItem.getType().equals("string")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), (String) dataItem.getActualdata().get(dataItem.getType()));

			listnode.add(packetItem);
			return;
		} else if (dataItem.getType().equals("dict")) {
			// The container is added before its children, so every parent precedes its descendants
			// in listnode; its value is the empty string.
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), "");
			listnode.add(packetItem);
			Map<String, DataItem> nodelist = (Map<String, DataItem>) dataItem.getActualdata().get(
					dataItem.getType());
			// 标准entry的迭代方式
			for (Map.Entry<String, DataItem> entry : nodelist.entrySet()) {
				Object obj = entry.getValue();
				if (obj instanceof List) {
					List<DataItem> listDataItem = (List<DataItem>) obj;
					for (int i = 0; i < listDataItem.size(); i++) {
						dataItem = listDataItem.get(i);
						traversalNode(dataItem, listnode);
					}
				} else if (obj instanceof DataItem) {
					dataItem = (DataItem) obj;
					traversalNode(dataItem, listnode);
				}
			}
			return;
		} else if (dataItem.getType().equals("array")) {
			PacketItem packetItem = new PacketItem(dataItem.getName(), dataItem.getType(),
					dataItem.getParentnodename(), "");
			listnode.add(packetItem);
			List<DataItem> nodelist = (List<DataItem>) dataItem.getActualdata().get(dataItem.getType());
			for (int i = 0; i < nodelist.size(); i++) {
				dataItem = nodelist.get(i);
				traversalNode(dataItem, listnode);
			}
			return;
		}
	}

	/**
	 * 从LinkedHashMap中解析得到"名称:值,"形式的非头字段参数串.
	 */
	@SuppressWarnings("unchecked")
	public void parseParams(StringBuffer buffer) {
		// 标准entry的迭代方式
		for (Map.Entry<String, DataItem> entry : this.entrySet()) {
			DataItem dataItem = entry.getValue();
			traversalNodeParams(dataItem, buffer);
		}
	}

	/**
	 * 递归遍历节点，将非头字段节点以"名称:值,"形式追加到buffer，array节点结束时以"|"分隔
	 * 
	 * @param dataItem
	 */
	@SuppressWarnings("unchecked")
	public void traversalNodeParams(DataItem dataItem, StringBuffer buffer) {
		// Here the header flag comes from the DataItem itself, not from a definitions map; a node
		// with a null header is skipped without error.
		if (dataItem.getType().equals("double")) {
			if (dataItem.getHeader() != null && dataItem.getHeader().equals("noheader")) {
				buffer.append(dataItem.getName());
				buffer.append(":");
				buffer.append(dataItem.getActualdata().get(dataItem.getType()));
				buffer.append(",");
			}
			return;
		} else if (dataItem.getType().equals("float")) {
			if (dataItem.getHeader() != null && dataItem.getHeader().equals("noheader")) {
				buffer.append(dataItem.getName());
				buffer.append(":");
				buffer.append(dataItem.getActualdata().get(dataItem.getType()));
				buffer.append(",");
			}
			return;
		} else if (dataItem.getType().equals("int")) {
			if (dataItem.getHeader() != null && dataItem.getHeader().equals("noheader")) {
				buffer.append(dataItem.getName());
				buffer.append(":");
				buffer.append(dataItem.getActualdata().get(dataItem.getType()));
				buffer.append(",");
			}
			return;
		} else if (dataItem.getType().equals("string")) {
			if (dataItem.getHeader() != null && dataItem.getHeader().equals("noheader")) {
				buffer.append(dataItem.getName());
				buffer.append(":");
				buffer.append(dataItem.getActualdata().get(dataItem.getType()));
				buffer.append(",");
			}
			return;
		} else if (dataItem.getType().equals("dict")) {
			// The child map must really be a LinkedHashMap or this cast throws; a dict writes no
			// text of its own, only what its children write.
			LinkedHashMap<String, Object> nodelist = (LinkedHashMap<String, Object>) dataItem.getActualdata()
					.get(dataItem.getType());
			// 标准entry的迭代方式
			for (Map.Entry<String, Object> entry : nodelist.entrySet()) {
				Object obj = entry.getValue();
				if (obj instanceof List) {
					List<DataItem> listDataItem = (List<DataItem>) obj;
					for (int i = 0; i < listDataItem.size(); i++) {
						dataItem = listDataItem.get(i);
						traversalNodeParams(dataItem, buffer);
					}
				} else if (obj instanceof DataItem) {
					dataItem = (DataItem) obj;
					traversalNodeParams(dataItem, buffer);
				}
			}
			return;
		} else if (dataItem.getType().equals("array")) {
			List<DataItem> nodelist = (List<DataItem>) dataItem.getActualdata().get(dataItem.getType());
			// start marks where this array's output begins, so the trailing-comma check below
			// looks only at text this array wrote.
			int start = buffer.length();
			if (dataItem.getHeader() != null && dataItem.getHeader().equals("noheader")) {
				buffer.append(dataItem.getName());
				buffer.append(":");
				buffer.append("array");
				buffer.append(",");
			}
			for (int i = 0; i < nodelist.size(); i++) {
				dataItem = nodelist.get(i);
				traversalNodeParams(dataItem, buffer);
			}
			// If the array wrote anything, the last comma is cut and "|" takes its place. Example:
			// buffer "a:1," gives start 4; a noheader array "list" with leaves x=5 and y=6 makes
			// "a:1,list:array,x:5,y:6,", the last comma at index 22 is cut, and the result is
			// "a:1,list:array,x:5,y:6|". If nothing was written, the last comma lies before start
			// and the buffer is left as it was.
			if (buffer.lastIndexOf(",") >= start) {
				buffer.setLength(buffer.lastIndexOf(","));
				buffer.append("|");
			}
			return;
		}
	}

	/**
	 * 从LinkedHashMap中解析得到xml字符串.
	 */
	@SuppressWarnings("unchecked")
	public void parseXml(StringBuffer buffer) {
		// 标准entry的迭代方式
		buffer.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		// Every top-level tree is wrapped in an element named after its key, all inside one
		// service root element.
		buffer.append("<service>");
		for (Map.Entry<String, DataItem> entry : this.entrySet()) {
			DataItem dataItem = entry.getValue();
			// Only top-level keys are lowercased; nested element names come from DataItem names as
			// they are.
			String element = entry.getKey().toLowerCase();
			buffer.append("<" + element + ">");
			traversalNodeXML(dataItem, buffer);
			buffer.append("</" + element + ">");
		}
		buffer.append("</service>");
	}

	/**
	 * 从LinkedHashMap中解析得到SQL的字段列表和值列表.
	 */
	@SuppressWarnings("unchecked")
	public void parseSQL(StringBuffer keybuffer, StringBuffer valuebuffer) {
		// Both buffers are left with a trailing comma after the last item; the caller must trim it
		// before building a statement.
		for (Map.Entry<String, DataItem> entry : this.entrySet()) {
			DataItem dataItem = entry.getValue();
			String element = entry.getKey().toLowerCase();
			traversalNodeSQL(dataItem, keybuffer, valuebuffer);
		}
	}

	/**
	 * 递归遍历节点，将叶子节点名称追加到keybuffer，单引号包裹的值追加到valuebuffer
	 * 
	 * @param dataItem
	 */
	@SuppressWarnings("unchecked")
	public void traversalNodeSQL(DataItem dataItem, StringBuffer keybuffer,
			StringBuffer valuebuffer) {

		// Each leaf adds one key and one quoted value, so the n-th key lines up with the n-th
		// value. Every value is quoted, numbers included, and embedded single quotes are doubled:
		// a value O'Neil becomes 'O''Neil', in valuebuffer. A null value becomes the text 'null'.
		if (dataItem.getType().equals("double")) {
			keybuffer.append(dataItem.getName() + ",");
			valuebuffer.append("'" + String.valueOf(dataItem.getActualdata().get(dataItem.getType())).replace("'", "''") + "',");
			return;
		} else if (dataItem.getType().equals("float")) {
			keybuffer.append(dataItem.getName() + ",");
			valuebuffer.append("'" + String.valueOf(dataItem.getActualdata().get(dataItem.getType())).replace("'", "''") + "',");
			return;
		} else if (dataItem.getType().equals("int")) {
			keybuffer.append(dataItem.getName() + ",");
			valuebuffer.append("'" + String.valueOf(dataItem.getActualdata().get(dataItem.getType())).replace("'", "''") + "',");
			return;
		} else if (dataItem.getType().equals("string")) {
			keybuffer.append(dataItem.getName() + ",");
			valuebuffer.append("'" + String.valueOf(dataItem.getActualdata().get(dataItem.getType())).replace("'", "''") + "',");
			return;
		} else if (dataItem.getType().equals("dict")) {
			// Containers add nothing to either buffer themselves, which keeps the key and value
			// lists the same length.
			Map<String, DataItem> nodelist = (Map<String, DataItem>) dataItem.getActualdata().get(
					dataItem.getType());
			// 标准entry的迭代方式
			for (Map.Entry<String, DataItem> entry : nodelist.entrySet()) {
				Object obj = entry.getValue();
				if (obj instanceof List) {
					List<DataItem> listDataItem = (List<DataItem>) obj;
					for (int i = 0; i < listDataItem.size(); i++) {
						dataItem = listDataItem.get(i);
						traversalNodeSQL(dataItem, keybuffer, valuebuffer);
					}
				} else if (obj instanceof DataItem) {
					dataItem = (DataItem) obj;
					traversalNodeSQL(dataItem, keybuffer, valuebuffer);
				}
			}
			return;
		} else if (dataItem.getType().equals("array")) {
			List<DataItem> nodelist = (List<DataItem>) dataItem.getActualdata().get(dataItem.getType());
			for (int i = 0; i < nodelist.size(); i++) {
				dataItem = nodelist.get(i);
				traversalNodeSQL(dataItem, keybuffer, valuebuffer);
			}
			return;
		}
	}

	/**
	 * 递归遍历节点生成xml元素，子节点值全部为空的array节点不输出
	 * 
	 * @param dataItem
	 */
	@SuppressWarnings("unchecked")
	public void traversalNodeXML(DataItem dataItem, StringBuffer buffer) {
		// The element name is written as it stands; numeric leaf values are appended without
		// escaping.
		String element = dataItem.getName();
		if (dataItem.getType().equals("double")) {
			buffer.append("<" + element + ">");
			buffer.append(dataItem.getActualdata().get(dataItem.getType()));
			buffer.append("</" + element + ">");
			return;
		} else if (dataItem.getType().equals("float")) {
			buffer.append("<" + element + ">");
			buffer.append(dataItem.getActualdata().get(dataItem.getType()));
			buffer.append("</" + element + ">");
			return;
		} else if (dataItem.getType().equals("int")) {
			buffer.append("<" + element + ">");
			buffer.append(dataItem.getActualdata().get(dataItem.getType()));
			buffer.append("</" + element + ">");
			return;
		} else if (dataItem.getType().equals("string")) {
			buffer.append("<" + element + ">");
			// A null value appears as the text "null", both through append and through escapeXml.
			Object value = dataItem.getActualdata().get(dataItem.getType());
			// A "noheader" value was escaped when it was parsed.
			buffer.append("noheader".equals(dataItem.getHeader()) ? value : escapeXml(value));
			buffer.append("</" + element + ">");
			return;
		} else if (dataItem.getType().equals("dict")) {
			// A dict is always written, even with no children, giving an empty element pair.
			buffer.append("<" + element + ">");
			Map<String, DataItem> nodelist = (Map<String, DataItem>) dataItem.getActualdata().get(
					dataItem.getType());
			// 标准entry的迭代方式
			for (Map.Entry<String, DataItem> entry : nodelist.entrySet()) {
				Object obj = entry.getValue();
				if (obj instanceof List) {
					List<DataItem> listDataItem = (List<DataItem>) obj;
					for (int i = 0; i < listDataItem.size(); i++) {
						dataItem = listDataItem.get(i);
						traversalNodeXML(dataItem, buffer);
					}
				} else if (obj instanceof DataItem) {
					dataItem = (DataItem) obj;
					traversalNodeXML(dataItem, buffer);
				}
			}
			buffer.append("</" + element + ">");
			return;
		} else if (dataItem.getType().equals("array")) {
			List<DataItem> nodelist = (List<DataItem>) dataItem.getActualdata().get(dataItem.getType());
			// An array is written only if at least one leaf anywhere beneath it has non-empty
			// text. Example: leaves "" and "5" leave "NULL||NOTNULL||" in checkbuffer, which
			// contains NOTNULL, so the array is written; leaves "" and "" give "NULL||NULL||" and
			// the whole array, tags included, is left out.
			StringBuffer checkbuffer = new StringBuffer();
			checkAllChildElementNULLValue(nodelist, checkbuffer);
			String checkStr = checkbuffer.toString();
			if (checkStr.indexOf("NOTNULL") != -1) {
				buffer.append("<" + element + ">");
				for (int i = 0; i < nodelist.size(); i++) {
					dataItem = nodelist.get(i);
					traversalNodeXML(dataItem, buffer);
				}
				buffer.append("</" + element + ">");
			}
			return;
		}
	}

	/**
	 * The ampersand must be replaced first; done later, it would turn the entities produced by the
	 * other replacements into "&amp;lt;" and the like. Example: a<b&c becomes a&lt;b&amp;c.
	 */
	private static String escapeXml(Object value) {
		String s = String.valueOf(value);
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&apos;");
	}

	/**
	 * 获取array下一级节点中所有的节点数据是否为空
	 * 
	 * @param nodelist
	 * @param buffer
	 */
	public void checkAllChildElementNULLValue(List<DataItem> nodelist, StringBuffer buffer) {
		// An empty list appends nothing, so an array with no elements has no NOTNULL marker and
		// traversalNodeXML leaves it out.
		for (int i = 0; i < nodelist.size(); i++) {
			DataItem dataItem = nodelist.get(i);
			checkNodeNullValue(dataItem, buffer);
		}
	}

	/**
	 * 检查节点中所有的数据是否为空
	 * 
	 * @param dataItem
	 * @param checkbuffer
	 */
	@SuppressWarnings("unchecked")
	public void checkNodeNullValue(DataItem dataItem, StringBuffer checkbuffer) {
		// Each leaf adds one marker. The value is turned into text with String.valueOf, so only a
		// value whose text is empty gets the NULL marker.
		if (dataItem.getType().equals("double")) {
			String value = String.valueOf(dataItem.getActualdata().get(dataItem.getType()));
			if (value != null && !value.equals("")) {
				checkbuffer.append("NOTNULL||");
			} else {
				checkbuffer.append("NULL||");
			}
			return;
		} else if (dataItem.getType().equals("float")) {
			String value = String.valueOf(dataItem.getActualdata().get(dataItem.getType()));
			if (value != null && !value.equals("")) {
				checkbuffer.append("NOTNULL||");
			} else {
				checkbuffer.append("NULL||");
			}
			return;
		} else if (dataItem.getType().equals("int")) {
			String value = String.valueOf(dataItem.getActualdata().get(dataItem.getType()));
			if (value != null && !value.equals("")) {
				checkbuffer.append("NOTNULL||");
			} else {
				checkbuffer.append("NULL||");
			}
			return;
		} else if (dataItem.getType().equals("string")) {
			String value = String.valueOf(dataItem.getActualdata().get(dataItem.getType()));
			if (value != null && !value.equals("")) {
				checkbuffer.append("NOTNULL||");
			} else {
				checkbuffer.append("NULL||");
			}
			return;
		} else if (dataItem.getType().equals("dict")) {
			// Containers add no marker of their own; only the leaves beneath them count.
			Map<String, DataItem> nodelist = (Map<String, DataItem>) dataItem.getActualdata().get(
					dataItem.getType());
			// 标准entry的迭代方式
			for (Map.Entry<String, DataItem> entry : nodelist.entrySet()) {
				Object obj = entry.getValue();
				if (obj instanceof List) {
					List<DataItem> listDataItem = (List<DataItem>) obj;
					for (int i = 0; i < listDataItem.size(); i++) {
						dataItem = listDataItem.get(i);
						checkNodeNullValue(dataItem, checkbuffer);
					}
				} else if (obj instanceof DataItem) {
					dataItem = (DataItem) obj;
					checkNodeNullValue(dataItem, checkbuffer);
				}
			}
			return;
		} else if (dataItem.getType().equals("array")) {
			List<DataItem> nodelist = (List<DataItem>) dataItem.getActualdata().get(dataItem.getType());
			for (int i = 0; i < nodelist.size(); i++) {
				dataItem = nodelist.get(i);
				checkNodeNullValue(dataItem, checkbuffer);
			}
			return;
		}
	}

}
