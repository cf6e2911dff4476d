<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="currentUser" value="${pageContext.request.getSession(false).getAttribute('currentUser')}"/>
<!DOCTYPE html>
<html>
<head><title>rds_web</title></head>
<body>
<p>用户：${currentUser.id} ${currentUser.caption}</p>
<h3>权限管理</h3>
<ul>
<li><a href="${ctx}/org/get_sub_org.do?pcode=0">机构</a></li>
<li><a href="${ctx}/orgmgr/get_sub_org.do?pcode=0">管理机构</a></li>
<li><a href="${ctx}/temprole/getalltmps.do?page=1&amp;limit=10">模板角色</a></li>
<li><a href="${ctx}/tempuser/get_all_tmps.do?page=1&amp;limit=10">模板用户</a></li>
<li><form action="${ctx}/tmpCheck/get_check_flow.do">模板审核流程：模板ID <input name="tempId"/> <button type="submit">查询</button></form></li>
</ul>
<h3>参数表与批量</h3>
<ul>
<li><a href="${ctx}/parMap/parMapList.do">代码映射参数</a></li>
<li><a href="${ctx}/parOperationriskMap/parOperationriskMapList.do">操作风险映射参数</a></li>
<li><a href="${ctx}/parCapitalMap/parCapitalMapList.do">资本映射参数</a></li>
<li><a href="${ctx}/parCheckacctRange/parCheckacctRangeList.do">核对科目范围参数</a></li>
<li><a href="${ctx}/parCountryRating/parCountryRatingList.do">国家地区评级参数</a></li>
<li><a href="${ctx}/parDataCheckRulesInt/parDataCheckRulesIntList.do">数据检查规则(内部)</a></li>
<li><a href="${ctx}/parDataCheckRulesOrg/parDataCheckRulesOrgList.do">数据检查规则(机构)</a></li>
<li><a href="${ctx}/parExposureOthersMap/parExposureOthersMapList.do">其他暴露映射参数</a></li>
<li><a href="${ctx}/parExposuresourceDivide/parExposuresourceDivideList.do">暴露来源划分参数</a></li>
<li><a href="${ctx}/parLoanScope/parLoanScopeList.do">贷款范围参数</a></li>
<li><a href="${ctx}/parProvisionRatio/parProvisionRatioList.do">拨备比例参数</a></li>
<li><a href="${ctx}/parSpecificProvisionRatio/parSpecificProvisionRatioList.do">专项拨备比例参数</a></li>
<li><a href="${ctx}/spl00BatCtlFlow/spl00BatCtlFlowList.do">批量控制流水</a></li>
<li><a href="${ctx}/process/runProcessEdit.do">执行批量</a></li>
</ul>
<h3>报表</h3>
<ul>
<li><a href="${ctx}/rwaReportLocation/rwaReportLocationList.do">报表位置</a></li>
<li><a href="${ctx}/rwaReportCatalog/rwaReportCatalogList.do">报表目录</a></li>
<li><a href="${ctx}/rwaReport/rwaReportList.do">报表管理</a> | <a href="${ctx}/rwaReport/rwaReportListForView.do">报表查看</a></li>
<li><a href="${ctx}/rwaReport2/rwaReportList.do">报表树</a> | <a href="${ctx}/rwaReport2/jgbb.do">机构报表</a> | <a href="${ctx}/rwaReport2/lbglbb.do">lbglbb报表</a> | <a href="${ctx}/rwaReport2/hzbb.do">汇总报表</a> | <a href="${ctx}/rwaReport2/sjzljcbb.do">数据质量检测报表</a></li>
<li><a href="${ctx}/rwaRoleReport/rwaRoleReportList.do">角色报表</a></li>
<li><a href="${ctx}/rwaUserReport/rwaUserReportList.do">用户报表</a></li>
</ul>
<h3>病例</h3>
<ul>
<li><a href="${ctx}/lcDb/lcDbList.do">病例数据库</a></li>
<li><a href="${ctx}/lcBlItem/lcBlItemList.do">病例项</a></li>
<li><a href="${ctx}/lcDbBlItem/lcDbBlItemList.do">数据库病例项</a></li>
<li><a href="${ctx}/lcBl/blCenter.do">病例中心</a> | <a href="${ctx}/lcBl/lcBlList.do">已提交的病例</a></li>
<li><a href="${ctx}/lcLungCancerBasic/lcLungCancerBasicList.do">基本信息</a></li>
<li><a href="${ctx}/lcLungCancerClinicalTumour/lcLungCancerClinicalTumourList.do">肿瘤标志物</a></li>
<li><a href="${ctx}/lcLungCancerImageCt/lcLungCancerImageCtList.do">CT</a></li>
<li><form action="${ctx}/inputs/history_query_export_data.do">病例导出：病例ID <input name="blid"/> <button type="submit">导出</button></form></li>
</ul>
<h3>数据录入审核</h3>
<ul>
<li><a href="${ctx}/indicator/input/pages/importdata.jsp">数据导入与审核</a></li>
</ul>
<h3>网关配置</h3>
<ul>
<li><a href="${ctx}/standardErrCodeConfig/standardErrCodeConfig.do?page=1&amp;limit=20">标准错误码</a></li>
<li><a href="${ctx}/codeListRegister/codeListRegister.do?page=1&amp;limit=20">代码集注册</a></li>
<li><a href="${ctx}/Expand/getFieldMap.do?page=1&amp;limit=20">扩展字段映射</a></li>
<li><a href="${ctx}/tradeCode/savetradecode.do?page=1&amp;limit=20">交易码</a> | <a href="${ctx}/tradeCode/save_message_Gallery.do?page=1&amp;limit=20">消息队列</a> | <a href="${ctx}/tradeCode/saveAdapterDeploy.do?page=1&amp;limit=20">适配器部署</a></li>
<li><a href="${ctx}/ordweb/portDefine.jsp">交易定义导入</a></li>
<li><a href="${ctx}/combinationController/query_keyrule_service_config.do?page=1&amp;limit=20">密钥规则</a> | <a href="${ctx}/combinationController/query_data_service_config.do?page=1&amp;limit=20">数据订阅服务</a></li>
</ul>
<h3>数据服务</h3>
<ul>
<li><form action="${ctx}/rtredisquery/get_table_def.do">实时查询：SQL <input name="sqlStr" size="60"/> <button type="submit">查询</button></form></li>
<li><form action="${ctx}/quickQueryController/query_oracle_data.do">即席查询：SQL <input name="context" size="60"/><input type="hidden" name="page" value="1"/><input type="hidden" name="limit" value="50"/> <button type="submit">查询</button></form></li>
<li><a href="${ctx}/examin_mess/test.do">待审核数量</a></li>
<li><form action="${ctx}/inputQuery/get_table_def.do">取数：模板ID <input name="templateId"/> <button type="submit">取数</button></form>
  <a href="${ctx}/inputQuery/get_examine_history_list.do?status=(9,10,11,12,13,14,15,16)">审核历史</a> |
  <a href="${ctx}/inputQuery/get_schedule_list.do?page=1&amp;limit=50">调度列表</a> |
  <a href="${ctx}/inputQuery/get_tmpcheck_list.do?page=1&amp;limit=50">审批用户列表</a></li>
<li><a href="${ctx}/template/find_templ.do?type=x">新建模板</a> |
  <a href="${ctx}/template/get_templ.do">可用模板</a> | <a href="${ctx}/template/find_examine_level.do?type=x">审核级别</a></li>
<li><a href="${ctx}/templateservice/querytempalate.do?page=1&amp;limit=50">自定义模板管理</a></li>
<li><a href="${ctx}/role2/get_tmplateUserInfo_role.do">角色</a></li>
<li><a href="${ctx}/user2/queryuser.do?page=1&amp;limit=50">用户</a></li>
<li><a href="${ctx}/inputList/get_inpuData_list.do?page=1&amp;limit=50">数据录入</a></li>
</ul>
</body>
</html>
