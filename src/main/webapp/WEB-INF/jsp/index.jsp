<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<!DOCTYPE html>
<html>
<head><title>rds_web</title></head>
<body>
<p>User: ${currentUser.id} ${currentUser.caption}</p>
<!-- each area keeps its own list of links -->
<h3>Privilege</h3>
<ul>
<!-- B -->
<li><a href="${ctx}/org/get_sub_org.do?pcode=0">Organisations (/org)</a></li>
<li><a href="${ctx}/orgmgr/get_sub_org.do?pcode=0">Managed organisation tree (/orgmgr)</a></li>
<li><a href="${ctx}/temprole/getalltmps.do?page=1&amp;limit=10">Template roles (/temprole)</a></li>
<li><a href="${ctx}/tempuser/get_all_tmps.do?page=1&amp;limit=10">Template users (/tempuser)</a></li>
<li><form action="${ctx}/tmpCheck/get_check_flow.do">Template check flow (/tmpCheck): template id <input name="tempId"/> <button type="submit">Level</button></form></li>
</ul>
<h3>Parameter tables and batch</h3>
<ul>
<!-- C -->
<li><a href="${ctx}/parMap/parMapList.do">代码映射参数 (J1)</a></li>
<li><a href="${ctx}/parOperationriskMap/parOperationriskMapList.do">操作风险映射参数 (J2)</a></li>
<li><a href="${ctx}/parCapitalMap/parCapitalMapList.do">资本映射参数 (J3)</a></li>
<li><a href="${ctx}/parCheckacctRange/parCheckacctRangeList.do">核对科目范围参数 (J4)</a></li>
<li><a href="${ctx}/parCountryRating/parCountryRatingList.do">国家地区评级参数 (J5)</a></li>
<li><a href="${ctx}/parDataCheckRulesInt/parDataCheckRulesIntList.do">数据检查规则-内部 (J6)</a></li>
<li><a href="${ctx}/parDataCheckRulesOrg/parDataCheckRulesOrgList.do">数据检查规则-机构 (J7)</a></li>
<li><a href="${ctx}/parExposureOthersMap/parExposureOthersMapList.do">其他暴露映射参数 (J8)</a></li>
<li><a href="${ctx}/parExposuresourceDivide/parExposuresourceDivideList.do">暴露来源划分参数 (J9)</a></li>
<li><a href="${ctx}/parLoanScope/parLoanScopeList.do">贷款范围参数 (J10)</a></li>
<li><a href="${ctx}/parProvisionRatio/parProvisionRatioList.do">拨备比例参数 (J11)</a></li>
<li><a href="${ctx}/parSpecificProvisionRatio/parSpecificProvisionRatioList.do">专项拨备比例参数 (J12)</a></li>
<li><a href="${ctx}/spl00BatCtlFlow/spl00BatCtlFlowList.do">批量控制流水 (J13)</a></li>
<li><a href="${ctx}/process/runProcessEdit.do">执行批量 (J14)</a></li>
</ul>
<h3>Reports</h3>
<ul>
<!-- F -->
<li><a href="${ctx}/rwaReportLocation/rwaReportLocationList.do">报表位置 (J15)</a>, Cognos 登录与报表打开 (J21) 由此页及报表管理页进入</li>
<li><a href="${ctx}/rwaReportCatalog/rwaReportCatalogList.do">报表目录 (J16)</a></li>
<li><a href="${ctx}/rwaReport/rwaReportList.do">报表管理 (J17)</a> | <a href="${ctx}/rwaReport/rwaReportListForView.do">报表查看</a></li>
<li><a href="${ctx}/rwaReport2/rwaReportList.do">报表树 (J18)</a> | <a href="${ctx}/rwaReport2/jgbb.do">机构报表</a> | <a href="${ctx}/rwaReport2/lbglbb.do">lbglbb</a> | <a href="${ctx}/rwaReport2/hzbb.do">汇总报表</a> | <a href="${ctx}/rwaReport2/sjzljcbb.do">数据质量检测报表</a></li>
<li><a href="${ctx}/rwaRoleReport/rwaRoleReportList.do">角色报表 (J19)</a></li>
<li><a href="${ctx}/rwaUserReport/rwaUserReportList.do">用户报表 (J20)</a></li>
</ul>
<h3>Case records</h3>
<ul>
<!-- H -->
<li><a href="${ctx}/lcDb/lcDbList.do">Case databases (J22)</a></li>
<li><a href="${ctx}/lcBlItem/lcBlItemList.do">Case items (J23)</a></li>
<li><a href="${ctx}/lcDbBlItem/lcDbBlItemList.do">Database-item links (J24)</a></li>
<li><a href="${ctx}/lcBl/blCenter.do">Case centre (J25)</a> · <a href="${ctx}/lcBl/lcBlList.do">submitted cases</a></li>
<li><a href="${ctx}/lcLungCancerBasic/lcLungCancerBasicList.do">Basic info (J26)</a></li>
<li><a href="${ctx}/lcLungCancerClinicalTumour/lcLungCancerClinicalTumourList.do">Tumour markers (J27)</a></li>
<li><a href="${ctx}/lcLungCancerImageCt/lcLungCancerImageCtList.do">CT images (J28)</a></li>
<li><form action="${ctx}/inputs/history_query_export_data.do">Case Excel export (J29): case id <input name="blid"/> <button type="submit">Export</button></form></li>
</ul>
<h3>Data-entry review</h3>
<ul>
<!-- D -->
<li><a href="${ctx}/indicator/input/pages/importdata.jsp">数据导入与审核</a>（导入、待审核与已审核数据包，进入数据包审核或数据修正）</li>
</ul>
<h3>Gateway configuration</h3>
<ul>
<!-- G -->
<li><a href="${ctx}/standardErrCodeConfig/standardErrCodeConfig.do?page=1&amp;limit=20">标准错误码 (J1)</a></li>
<li><a href="${ctx}/codeListRegister/codeListRegister.do?page=1&amp;limit=20">代码集注册 (J2)</a></li>
<li><a href="${ctx}/Expand/getFieldMap.do?page=1&amp;limit=20">扩展字段映射 (J3)</a></li>
<li><a href="${ctx}/tradeCode/savetradecode.do?page=1&amp;limit=20">交易码 (J4)</a> | <a href="${ctx}/tradeCode/save_message_Gallery.do?page=1&amp;limit=20">消息队列</a> | <a href="${ctx}/tradeCode/saveAdapterDeploy.do?page=1&amp;limit=20">适配器部署</a></li>
<li><a href="${ctx}/ordweb/portDefine.jsp">交易定义导入 (J5)</a></li>
<li><a href="${ctx}/combinationController/query_keyrule_service_config.do?page=1&amp;limit=20">密钥规则 (J6)</a> | <a href="${ctx}/combinationController/query_data_service_config.do?page=1&amp;limit=20">数据订阅服务</a></li>
</ul>
<h3>Input data services</h3>
<ul>
<!-- E -->
<li><form action="${ctx}/rtredisquery/get_table_def.do">Real-time query through the DataService (J7): SQL <input name="sqlStr" size="60" value="select * from CUST_RATING_ADJ"/> <button type="submit">Run</button></form></li>
<li><form action="${ctx}/quickQueryController/query_oracle_data.do">Ad-hoc SQL (J8): <input name="context" size="60" value="select f_id, f_name from t_examine_level"/><input type="hidden" name="page" value="1"/><input type="hidden" name="limit" value="50"/> <button type="submit">Run</button></form></li>
<li><a href="${ctx}/examin_mess/test.do">Pending-review counts (J9)</a></li>
<li><form action="${ctx}/inputQuery/get_table_def.do">Input query, fetch through the DataService (J10): template id <input name="templateId"/> <button type="submit">Fetch</button></form>
  <a href="${ctx}/inputQuery/get_examine_history_list.do?status=(9,10,11,12,13,14,15,16)">review history</a> ·
  <a href="${ctx}/inputQuery/get_schedule_list.do?page=1&amp;limit=50">schedule list</a> ·
  <a href="${ctx}/inputQuery/get_tmpcheck_list.do?page=1&amp;limit=50">reviewers</a></li>
<li><a href="${ctx}/template/find_templ.do?type=x">Source tables for new templates (J11)</a> ·
  <a href="${ctx}/template/get_templ.do">my templates</a> · <a href="${ctx}/template/find_examine_level.do?type=x">review levels</a></li>
<li><a href="${ctx}/templateservice/querytempalate.do?page=1&amp;limit=50">Template catalogue (J12)</a></li>
<li><a href="${ctx}/role2/get_tmplateUserInfo_role.do">Roles (J13)</a></li>
<li><a href="${ctx}/user2/queryuser.do?page=1&amp;limit=50">Users (J14)</a></li>
<li><a href="${ctx}/inputList/get_inpuData_list.do?page=1&amp;limit=50">Data-entry list (J15)</a></li>
</ul>
<h3>Sign-in by token and BIP push</h3>
<ul>
<!-- X (issue 10); sign-in by Active Directory is the login form with login.type=ad -->
<li><form action="${ctx}/sso/login.do">SSO: domain account <input name="domainId" value="admin"/> token <input name="token" value="tok-admin-1"/> employee <input name="employeeId" value="03000203"/> <button type="submit">Sign in</button></form></li>
<li><form method="post" action="${ctx}/monitorServlet" enctype="text/plain">BIP push (answer: BIPBACK.xml in GBK):<br/>
<textarea name="xml" rows="4" cols="100">&lt;service&gt;&lt;ReqSvcHeader&gt;&lt;tranCode&gt;RWA0000T&lt;/tranCode&gt;&lt;/ReqSvcHeader&gt;&lt;SvcBody&gt;&lt;operType&gt;1&lt;/operType&gt;&lt;type&gt;USR&lt;/type&gt;&lt;serNo&gt;000001409833&lt;/serNo&gt;&lt;operDate&gt;20160119&lt;/operDate&gt;&lt;/SvcBody&gt;&lt;/service&gt;</textarea>
<button type="submit">Push</button></form></li>
</ul>
</body>
</html>
