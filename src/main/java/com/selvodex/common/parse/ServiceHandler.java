/*
 * Turns one transaction's XML into an EsbMessage tree, using the tag configuration for that
 * transaction code. The constructor picks the tag-to-item map, and SAX then calls startElement,
 * characters and endElement in document order. startElement creates a DataItem for each configured
 * tag and attaches it to the current dict or array, or to the top-level message. Dicts and arrays
 * then become the new parent. endElement pops the item, stores its collected text as a string or
 * parsed number, and restores the previous parent. EsbParser creates a new handler for each parse,
 * since the message and stacks are never reset.
 */
package com.selvodex.common.parse;

import com.selvodex.common.context.ApplicationContext;
import com.selvodex.common.parse.config.PacketItemConfig;
import com.selvodex.common.parse.message.DataItem;
import com.selvodex.common.parse.message.EsbMessage;
import com.selvodex.common.parse.message.PacketItem;
import com.selvodex.util.FileConfig;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 按交易配置的报文项解析xml，生成EsbMessage
 *
 * 1.把配置好的标签映射写入到了ApplicationContext.getInstance().config中
 *
 */
public class ServiceHandler extends DefaultHandler {
    //tag name
    private static final String TAG_NAME_DATA = "data";
    //attribute name
    private static final String ATTR_NAME_NAME = "name";
    private static final String ATTR_NAME_TYPE = "type";
    private static final String ATTR_NAME_SIZE = "size";
    //type name
    private static final String TYPE_NAME_STRING = "string";
    /**
     * Type strings must match the configured type exactly, case included. Dict and array items
     * become containers, and the other types are leaves.
     */
    private static final String TYPE_NAME_ARRAY = "array";
    private static final String TYPE_NAME_MAP = "dict";
    private static final String TYPE_NAME_DOUBLE = "double";
    private static final String TYPE_NAME_INT = "int";
    private static final String TYPE_NAME_FLOAT = "float";
    //parser condition
    private static final String EQUAL_SEPARATE = "@@";//每个条件启用分隔符
    private static final String COLON_SEPARATE = "&&";//父子分隔符
    private static final String COMMA_SEPARATE = "||";//子包之间分隔符

    //交易==》报文
    public static Map<String, PacketItem> packetItems = new LinkedHashMap();
    /**
     * Tag name to configured item. Only tags found here become DataItems; other tags just reset
     * the text buffer.
     */
    private Map<String, PacketItem> transItems;
    /**
     * Overwrites the shared static map, but parsing uses this handler's own copy of the
     * configuration.
     */
    public ServiceHandler(String transCode) throws Exception {
        // EsbParser passes the TranCode value with "req" appended as transCode.
        transItems = PacketItemConfig.packetItemsMap.get(transCode);
        packetItems = transItems;
        // A missing or empty configuration throws here, before any element is read, and the
        // exception reaches the caller of EsbParser.execute.
        if (transItems == null || transItems.size() == 0) {
            throw new Exception("没有提供交易服务");
        }
    }

    //返回给上层调用方、
    private EsbMessage message = new EsbMessage();

    /**
     * Names of open mapped elements, pushed by startElement and popped by endElement.
     */
    private Stack<String> allDataItemName = new Stack();
    /**
     * Holds, for each open dict or array, the parent that was current before it opened, so closing
     * it can restore that parent.
     */
    private Stack<DataItem> allParentItemData = new Stack<DataItem>();
    /**
     * Holds one entry per open mapped element of any type, so each endElement pop matches its
     * startElement push.
     */
    private Stack<DataItem> allDataItem = new Stack<DataItem>();
    /**
     * The innermost open dict or array. New items attach to it, or to the message when it is null.
     */
    private DataItem parentDataItem;
    private DataItem currentDataItem;
    //数据标签
    private String nodeName;
    //数据值
    private String nodeValue = "";

    /**
     * Holds the current element's text. It is recreated at every start tag and emptied at every
     * end tag.
     */
    private StringBuffer sb = null;

    //加载标签名映射配置到config上下文
    static {
        // Runs once per class load, so clearing the config context later does not bring these
        // mappings back.
        InputStream is = ServiceHandler.class.getResourceAsStream("/META-INF/config/node_name_mapping.properties");
        FileConfig.BaseConfig.configToContext(ApplicationContext.getInstance().config, is);
    }
    //解析开始标签xml到result的明细
    public void startElement(String namespaceURI, String localName, String nName, Attributes attrs) {

        // This reset runs before the mapping check, so an unmapped child tag inside a string
        // element discards the text read so far.
        sb = new StringBuffer();

        // The lookup uses the raw qualified tag name as written, including any prefix.
        if (transItems.containsKey(nName)) {
            //源数据项
            PacketItem packetItem = transItems.get(nName);
            //取配置属性赋值
            currentDataItem = new DataItem();
            // The configured name, not the tag, keys the item in its parent and in the message.
            // For example, tag Amt configured with name amount is stored under amount.
            currentDataItem.setName(packetItem.getName());
            currentDataItem.setType(packetItem.getType());
            currentDataItem.setHeader(packetItem.getHeader());
            //取目标属性赋值
            nodeName = currentDataItem.getName();
            allDataItemName.push(nodeName);


            // Example: for <Body><Name>ab</Name></Body>, with Body a dict and Name a string, the
            // message gets Body, whose map holds Name with value "ab".
            if (currentDataItem != null && currentDataItem.getType() != null && currentDataItem.getType().equals(TYPE_NAME_MAP)) {
                //LinkedHashMap用于排序时使用，不管什么类型都需要前置放置一个类型
                currentDataItem.getActualdata().put(currentDataItem.getType(), new LinkedHashMap());
                // For a top-level dict this pushes null. endElement then resets the parent to null
                // directly instead of popping.
                allParentItemData.push(parentDataItem);

                if (parentDataItem != null) {
                    //再赋值
                    currentDataItem.setParentnodename(parentDataItem.getName());

                    // A dict parent keys children by name, so a later same-named leaf or dict
                    // replaces the earlier one. Only arrays get the merge shown below.
                    if (parentDataItem.getType().equals(TYPE_NAME_MAP)) {
                        LinkedHashMap map = (LinkedHashMap) parentDataItem.getActualdata().get(parentDataItem.getType());
                        map.put(currentDataItem.getName(), currentDataItem);
                    } else if (parentDataItem.getType().equals(TYPE_NAME_ARRAY)) {
                        //父节点，数组
                        List list = (List) parentDataItem.getActualdata().get(parentDataItem.getType());
                        list.add(currentDataItem);
                    }


                } else {
                    // Items with no open parent become top-level entries of the returned message.
                    message.put(currentDataItem.getName(), currentDataItem);

                }
                parentDataItem = currentDataItem;

                //字符串类型
            } else if (currentDataItem != null && currentDataItem.getType() != null && currentDataItem.getType().equals(TYPE_NAME_STRING)) {

                // Strings start as empty text. Like numbers, they never become the parent, so a
                // mapped tag nested inside them attaches to the enclosing container.
                currentDataItem.getActualdata().put(currentDataItem.getType(), new String(""));

                if (parentDataItem != null) {
                    currentDataItem.setParentnodename(parentDataItem.getName());

                    if (parentDataItem.getType().equals(TYPE_NAME_MAP)) {
                        Map map = (Map) parentDataItem.getActualdata().get(parentDataItem.getType());
                        map.put(currentDataItem.getName(), currentDataItem);
                    } else if (parentDataItem.getType().equals(TYPE_NAME_ARRAY)) {
                        //父节点，数组
                        List list = (List) parentDataItem.getActualdata().get(parentDataItem.getType());
                        list.add(currentDataItem);
                    }

                } else {
                    message.put(currentDataItem.getName(), currentDataItem);
                }


                //Integer类型
            } else if (currentDataItem != null && currentDataItem.getType() != null && currentDataItem.getType().equals(TYPE_NAME_INT)) {
                // This placeholder remains if the element has no text; otherwise endElement
                // replaces it with the parsed value.
                currentDataItem.getActualdata().put(currentDataItem.getType(), 0);

                if (parentDataItem != null) {

                    currentDataItem.setParentnodename(parentDataItem.getName());

                    if (parentDataItem.getType().equals(TYPE_NAME_MAP)) {
                        LinkedHashMap map = (LinkedHashMap) parentDataItem.getActualdata().get(parentDataItem.getType());
                        map.put(currentDataItem.getName(), currentDataItem);
                    } else if (parentDataItem.getType().equals(TYPE_NAME_ARRAY)) {
                        //父节点，数组
                        List list = (List) parentDataItem.getActualdata().get(parentDataItem.getType());
                        list.add(currentDataItem);
                    }


                } else {
                    message.put(currentDataItem.getName(), currentDataItem);
                }


                //double类型
            } else if (currentDataItem != null && currentDataItem.getType() != null && currentDataItem.getType().equals(TYPE_NAME_DOUBLE)) {

                currentDataItem.getActualdata().put(currentDataItem.getType(), 0.0);

                if (parentDataItem != null) {
                    //再赋值

                    currentDataItem.setParentnodename(parentDataItem.getName());

                    if (parentDataItem.getType().equals(TYPE_NAME_MAP)) {
                        LinkedHashMap map = (LinkedHashMap) parentDataItem.getActualdata().get(parentDataItem.getType());
                        map.put(currentDataItem.getName(), currentDataItem);
                    } else if (parentDataItem.getType().equals(TYPE_NAME_ARRAY)) {
                        //父节点，数组
                        List list = (List) parentDataItem.getActualdata().get(parentDataItem.getType());
                        list.add(currentDataItem);
                    }

                } else {
                    message.put(currentDataItem.getName(), currentDataItem);
                }

                //float类型
            } else if (currentDataItem != null && currentDataItem.getType() != null && currentDataItem.getType().equals(TYPE_NAME_FLOAT)) {

                // The placeholder is the double 0.0, while a parsed value is stored as a Float.
                currentDataItem.getActualdata().put(currentDataItem.getType(), 0.0);

                if (parentDataItem != null) {
                    //再赋值

                    currentDataItem.setParentnodename(parentDataItem.getName());

                    if (parentDataItem.getType().equals(TYPE_NAME_MAP)) {
                        LinkedHashMap map = (LinkedHashMap) parentDataItem.getActualdata().get(parentDataItem.getType());
                        map.put(currentDataItem.getName(), currentDataItem);
                    } else if (parentDataItem.getType().equals(TYPE_NAME_ARRAY)) {
                        //父节点，数组
                        List list = (List) parentDataItem.getActualdata().get(parentDataItem.getType());
                        list.add(currentDataItem);
                    }

                } else {
                    message.put(currentDataItem.getName(), currentDataItem);
                }

                //数组类型
            } else if (currentDataItem != null && currentDataItem.getType() != null && currentDataItem.getType().equals(TYPE_NAME_ARRAY)) {

                // An array starts as an empty ArrayList. Like a dict, it becomes the parent after
                // the old parent is saved.
                currentDataItem.getActualdata().put(currentDataItem.getType(), new ArrayList());
                allParentItemData.push(parentDataItem);


                if (parentDataItem != null) {

                    currentDataItem.setParentnodename(parentDataItem.getName());

                    if (parentDataItem.getType().equals(TYPE_NAME_MAP)) {
                        LinkedHashMap map = (LinkedHashMap) parentDataItem.getActualdata().get(parentDataItem.getType());

                        // Same-named arrays under one dict are merged: the first is stored alone,
                        // the second turns the entry into [first, second], and a third is appended
                        // to that list.
                        if (map.containsKey(currentDataItem.getName())) {
                            Object obj = map.get(currentDataItem.getName());

                            if (obj instanceof List) {

                                List<DataItem> listdataitem = (List) obj;
                                listdataitem.add(currentDataItem);
                                map.put(currentDataItem.getName(), listdataitem);

                            }
                            if (obj instanceof DataItem) {
                                DataItem dataitem = (DataItem) obj;
                                List<DataItem> listdataitem = new ArrayList<DataItem>();
                                listdataitem.add(dataitem);
                                listdataitem.add(currentDataItem);
                                map.put(currentDataItem.getName(), listdataitem);
                            }
                        } else {
                            map.put(currentDataItem.getName(), currentDataItem);
                        }

                    } else if (parentDataItem.getType().equals(TYPE_NAME_ARRAY)) {
                        //父节点，数组
                        List list = (List) parentDataItem.getActualdata().get(parentDataItem.getType());
                        // Under an array parent every item is appended, so repeated names
                        // accumulate in order.
                        list.add(currentDataItem);
                    }

                } else {
                    message.put(currentDataItem.getName(), currentDataItem);
                }
                parentDataItem = currentDataItem;

            }

            // Pushed for every mapped tag, even one whose type matched no branch. Such an item
            // gets no value and is not attached anywhere.
            allDataItem.push(currentDataItem);


        }
    }

    //拼写标签值到result
    public void endElement(String namespaceURI, String localName, String nName) throws SAXException {
        // Captured before the mapping check; the buffer is emptied at the end of this method for
        // mapped and unmapped tags alike.
        nodeValue = sb.toString();

        if (transItems.containsKey(nName)) {

            if (allDataItemName.empty()) {
                nodeName = "";
            } else {
                // Popping here keeps the name stack in step with allDataItem.
                nodeName = allDataItemName.pop();

            }

            // The matching item is on top, because SAX delivers end tags in reverse order of their
            // start tags.
            DataItem data = allDataItem.pop();


            // Closing a dict restores the previous parent: null for a top-level dict, otherwise
            // the entry saved when the dict opened.
            if (data != null && data.getType() != null && data.getType().equals(TYPE_NAME_MAP)) {

                if (data != null && (data.getParentnodename() == null || data.getParentnodename().equals(""))) {
                    parentDataItem = null;
                } else {
                    parentDataItem = allParentItemData.pop();
                }

                nodeValue = "";

            } else if (data != null && data.getType() != null && data.getType().equals(TYPE_NAME_STRING)) {

                // With header "noheader" the text is re-escaped, e.g. "a<b" becomes "a&lt;b"; "&"
                // goes first so new entities are not escaped twice.
                if (data.getHeader() != null && data.getHeader().equals("noheader")) {
                    if (nodeValue != null && nodeValue.indexOf("&") != -1) {
                        nodeValue = nodeValue.replaceAll("&", "&amp;");
                    }
                    if (nodeValue != null && nodeValue.indexOf("<") != -1) {
                        nodeValue = nodeValue.replaceAll("<", "&lt;");
                    }
                    if (nodeValue != null && nodeValue.indexOf(">") != -1) {
                        nodeValue = nodeValue.replaceAll(">", "&gt;");
                    }
                }
                // Apart from that escaping, text is stored untrimmed, unlike numeric values.
                data.getActualdata().put(data.getType(), new String(nodeValue));

                nodeValue = "";

            } else if (data != null && data.getType() != null && data.getType().equals(TYPE_NAME_INT)) {
                // Surrounding whitespace is ignored and empty text keeps the placeholder; non-numeric
                // text throws NumberFormatException and stops the parse; the same holds for double and float.
                if (nodeValue.trim().length() > 0) {
                    // For example, " 42\n" trims to "42" and is stored as Integer 42.
                    data.getActualdata().put(data.getType(), Integer.parseInt(nodeValue.trim()));
                }
                nodeValue = "";

            } else if (data != null && data.getType() != null && data.getType().equals(TYPE_NAME_DOUBLE)) {
                if (nodeValue.trim().length() > 0) {
                    data.getActualdata().put(data.getType(), Double.parseDouble(nodeValue.trim()));
                }
                nodeValue = "";

            } else if (data != null && data.getType() != null && data.getType().equals(TYPE_NAME_FLOAT)) {
                if (nodeValue.trim().length() > 0) {
                    // For example, "1.5" is stored as Float 1.5f.
                    data.getActualdata().put(data.getType(), Float.parseFloat(nodeValue.trim()));
                }
                nodeValue = "";

            } else if (data != null && data.getType() != null && data.getType().equals(TYPE_NAME_ARRAY)) {

                // Same restoring rule as for dict, decided by whether the array had a parent when
                // it opened.
                if (data != null && (data.getParentnodename() == null || data.getParentnodename().equals(""))) {
                    parentDataItem = null;
                } else {
                    parentDataItem = allParentItemData.pop();
                }

                nodeValue = "";

            }


        }
        // Emptied after every end tag, so text that follows is collected fresh.
        sb.delete(0, sb.length());
    }



    //拼写标签文本到sb
    public void characters(char[] ch, int start, int length) throws SAXException {
        // SAX may deliver one element's text in several chunks; appending them joins the chunks
        // before endElement reads the buffer.
        sb.append(new String(ch, start, length));
        sb.toString().trim();

    }

    //做最终返回结果
    public EsbMessage getResult() {

        // Returns the object that startElement fills, which is complete only after the parse has
        // returned.
        return message;

    }

}
