/*
 * Runs SQL text through a remote data service and turns the returned rows into table metadata,
 * paged row data and a row count. Each method sends the same fixed comma-separated header string,
 * the operation code "RDS_Q_000" and the flag "B_FLAG:N" to the address read from the application
 * parameter "redis.adpater.http" via ConnectDataServiceUtil. Each call gets back a list of row
 * maps. redisGetTable makes a new query id and puts it, with sqlStr, into the data URL it returns,
 * so that querydata and querydataRows can later receive that id. Those two methods re-run the
 * query with it and then page or count the rows.
 */
package com.selvodex.input.service;

import com.selrovan.input.frametable.Column;
import com.selrovan.input.frametable.FrameTable;
import com.selrovan.input.model.TemplateField;
import com.selvodex.common.context.ApplicationContext;
import com.selvodex.input.dao.BusServiceConfigDAO;
import com.selvodex.util.ConnectDataServiceUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.servlet.http.HttpSession;

import org.apache.log4j.Logger;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class RtRedisQueryService {
	private Logger logger = Logger.getLogger(RtRedisQueryService.class);
	@Autowired
	private BusServiceConfigDAO busServiceConfigDAO;
	@Autowired
	private CombinationService combinationService;
	
	/**
	 * Columns come from the keys of the first returned row, in that map's key order; for example a
	 * first row {A=1,B=2} gives two columns, each with text and name set to A or B. Returns null
	 * when no columns result, and returns the partly built table if an exception occurs.
	 */
	public FrameTable redisGetTable(String uuid, String sqlStr,HttpSession session) {
		FrameTable table = new FrameTable();
		try {
			System.out.println(sqlStr);
			List<Map<String, Object>> queryList = new ArrayList<Map<String, Object>>();
			String ext_trans_code = "RDW";
			StringBuilder sbuilder = new StringBuilder();
			sbuilder.append("MsgId=570593d9-7198-4cba-b944-3def938b3b50,SourceSysId=CMS,TranCode="
					+ new StringBuilder(String.valueOf(ext_trans_code))
							.append(",").toString());
			sbuilder.append("ConsumerId=00001,OrgBranchId=01,ExtendContent=test,TranSeqNo=100003,Mac=000001,");
			sbuilder.append("ServiceAdr=test,ReplyAdr=test,SYS_HEAD=,BODY=,");
			sbuilder.append("OrgTellerId=0101,TranTime=20150929103926253,ServiceAction=test,MacOrgId=01");
			String bflag = "N";

			// a fresh query id replaces the one passed in
			uuid = UUID.randomUUID().toString().replace("-", "");

			String addr = ApplicationContext.getInstance().param.getString("redis.adpater.http");
			logger.info("sqlStr:" + sqlStr);
			queryList = ConnectDataServiceUtil.connectDataserveciReturn(uuid,
					sbuilder.toString(),"RDS_Q_000", sqlStr, "B_FLAG:" + bflag, addr);
			List<Column> list =new ArrayList<Column>();
			List<TemplateField> fields=new ArrayList<TemplateField>();
			// Only the first row is inspected, so keys that appear only in later rows produce no
			// column.
			if(queryList.size()!=0){
				Map<String, Object> map=queryList.get(0);
				Set<String> set=map.keySet();
				for (String string : set) {
					Column col =new Column();
					TemplateField templfields=new TemplateField();
					templfields.setFieldName(string);
					col.setText(string);
					col.setName(string);
					list.add(col);
					fields.add(templfields);
				}
			}
			if(list.isEmpty()){
				return null;
			}
			table.setColumns(list);
			// The URL carries the raw sqlStr and the freshly generated uuid so the follow-up data
			// request can send both back unchanged.
			table.setUrl("rtredisquery/querydata.do?sqlStr=" + sqlStr
					+ "&uuid=" + uuid);
			// The length is the full, unpaged row count, so a query returning 25 rows gives
			// len=25.
			table.setRowsurl("rtredisquery/querydataRows.do?len="
					+ queryList.size());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return table;
	}


	/**
	 * Unlike redisGetTable, this reuses the caller's uuid, then cuts one page out of the full
	 * result with CombinationService.PageLimit1. If the service call or the paging throws, the
	 * rows held at that moment are used instead.
	 */
	public List<Map<String, Object>> querydata(String sqlStr,Integer page, Integer limit,HttpSession session,String uuid) {
		List<Map<String, Object>> queryList = new ArrayList<Map<String, Object>>();
		
		try {
			String ext_trans_code = "RDW";
			StringBuilder sbuilder = new StringBuilder();
			sbuilder.append("MsgId=570593d9-7198-4cba-b944-3def938b3b50,SourceSysId=CMS,TranCode="
					+ new StringBuilder(String.valueOf(ext_trans_code))
							.append(",").toString());
			sbuilder.append("ConsumerId=00001,OrgBranchId=01,ExtendContent=test,TranSeqNo=100003,Mac=000001,");
			sbuilder.append("ServiceAdr=test,ReplyAdr=test,SYS_HEAD=,BODY=,");
			sbuilder.append("OrgTellerId=0101,TranTime=20150929103926253,ServiceAction=test,MacOrgId=01");
			String bflag = "N";
			String addr = ApplicationContext.getInstance().param.getString("redis.adpater.http");
			logger.info("sqlStr:" + sqlStr);
			queryList = ConnectDataServiceUtil.connectDataserveciReturn(uuid,
					sbuilder.toString(),"RDS_Q_000", sqlStr, "B_FLAG:" + bflag, addr);
			queryList=combinationService.PageLimit1(queryList, page, limit);
		} catch (Exception e) {
			e.printStackTrace();
		}		
		// A single empty map stands for "no data": [{}] yields null, while an empty list is
		// returned as it is.
		if(queryList.size()==1){
			if(queryList.get(0).isEmpty()){
				return null;
			}
		}
		return queryList;
	}


	/**
	 * Counts the full result without paging, applying the same empty-row rule: [{}] gives 0,
	 * [{A=1}] gives 1, three rows give 3, and an exception before any rows arrive gives 0.
	 */
	public int querydataRows(String sqlStr,Integer page, Integer limit,HttpSession session,String uuid) {
		List<Map<String, Object>> queryList = new ArrayList<Map<String, Object>>();
		
		try {
			String ext_trans_code = "RDW";
			StringBuilder sbuilder = new StringBuilder();
			sbuilder.append("MsgId=570593d9-7198-4cba-b944-3def938b3b50,SourceSysId=CMS,TranCode="
					+ new StringBuilder(String.valueOf(ext_trans_code))
							.append(",").toString());
			sbuilder.append("ConsumerId=00001,OrgBranchId=01,ExtendContent=test,TranSeqNo=100003,Mac=000001,");
			sbuilder.append("ServiceAdr=test,ReplyAdr=test,SYS_HEAD=,BODY=,");
			sbuilder.append("OrgTellerId=0101,TranTime=20150929103926253,ServiceAction=test,MacOrgId=01");
			String bflag = "N";
			String addr = ApplicationContext.getInstance().param.getString("redis.adpater.http");
			logger.info("sqlStr:" + sqlStr);
			queryList = ConnectDataServiceUtil.connectDataserveciReturn(uuid,
					sbuilder.toString(),"RDS_Q_000", sqlStr, "B_FLAG:" + bflag, addr);

		} catch (Exception e) {
			e.printStackTrace();
		}
		if(queryList.size()==1){
			if(queryList.get(0).isEmpty()){
				return 0;
			}else{
				return 1;
			}
		}
		return queryList.size();
	}

}
