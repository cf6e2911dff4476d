<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>报表位置</title>
<script src="${ctx}/js/grid.js"></script><script src="${ctx}/rwa/js/report.js"></script></head>
<body>
<h2>报表位置</h2>
<form method="get">名称 <input name="locationName" value="${fn:escapeXml(param.locationName)}">
页 <input name="page" size="3" value="${fn:escapeXml(param.page)}"> <input type="submit" value="查询"></form>
<p><a href="${ctx}/rwaReportLocation/rwaReportLocationEdit.do">新增</a> | <a href="${ctx}/index.do">首页</a></p>
<table id="grid" border="1"></table>
<h4>Cognos 登录</h4>
<ul id="logon"></ul>
<script>
grid('grid', '${ctx}/rwaReportLocation/queryRwaReportLocationPage.do?' + pageQuery(),
  ['locationName', 'url', 'userName', 'sortId', 'createDate', 'createUser'],
  {edit: '${ctx}/rwaReportLocation/rwaReportLocationEdit.do?op=update&id=', del: '${ctx}/rwaReportLocation/delete.do?id='});
linkList('logon', '${ctx}/rwaReportLocation/queryRwaReportLocationPage.do?' + pageQuery(), '${ctx}/cognos/autologin.do?locationId=', 'locationName');
</script>
</body>
</html>
