<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>报表管理</title>
<script src="${ctx}/js/grid.js"></script><script src="${ctx}/rwa/js/report.js"></script></head>
<body>
<h2>报表管理</h2>
<p>用户: ${fn:escapeXml(userId)}; 报表参数: <c:forEach items="${paramList}" var="p">${p.key}=${fn:escapeXml(p.value)} </c:forEach></p>
<form method="get">名称 <input name="reportName" value="${fn:escapeXml(param.reportName)}">
目录 <select name="cataId" id="cataId"></select>
页 <input name="page" size="3" value="${fn:escapeXml(param.page)}"> <input type="submit" value="查询"></form>
<p><a href="${ctx}/rwaReport/rwaReportEdit.do">新增</a> | <a href="${ctx}/rwaReport/rwaReportListForView.do">报表查看</a> | <a href="${ctx}/index.do">首页</a></p>
<table id="grid" border="1"></table>
<h4>角色分配</h4>
<ul id="roles"></ul>
<h4>打开报表</h4>
<ul id="open"></ul>
<h4>Cognos 登录</h4>
<ul><c:forEach items="${locationList}" var="l"><li><a href="${ctx}/cognos/autologin.do?locationId=${fn:escapeXml(l.id)}" target="_blank">${fn:escapeXml(l.locationName)}</a></li></c:forEach></ul>
<script>
cataOptions('cataId', '${ctx}/rwaReport/getCataTree.do', '${fn:escapeXml(param.cataId)}');
var q = '${ctx}/rwaReport/queryRwaReportPage.do?' + pageQuery();
grid('grid', q, ['reportName', 'uri', 'cataId', 'locationId', 'sortId', 'createDate', 'createUser'],
  {edit: '${ctx}/rwaReport/rwaReportEdit.do?op=update&id=', del: '${ctx}/rwaReport/delete.do?id='});
linkList('roles', q, '${ctx}/rwaReport/reportRoleEdit.do?reportId=', 'reportName');
linkList('open', q, '${ctx}/cognos/report.do?reportId=', 'reportName');
</script>
</body>
</html>
