<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>报表树</title>
<script src="${ctx}/js/grid.js"></script><script src="${ctx}/rwa/js/report.js"></script></head>
<body>
<h2>报表树</h2>
<p>用户: ${fn:escapeXml(userId)} | <a href="${ctx}/index.do">首页</a></p>
<h4>目录</h4>
<ul id="tree"></ul>
<h4>报表<c:if test="${not empty param.cataId}"> (目录 ${fn:escapeXml(param.cataId)})</c:if></h4>
<form method="get"><input type="hidden" name="cataId" value="${fn:escapeXml(param.cataId)}">名称 <input name="reportName" value="${fn:escapeXml(param.reportName)}">
页 <input name="page" size="3" value="${fn:escapeXml(param.page)}"> <input type="submit" value="查询"></form>
<p><a href="${ctx}/rwaReport2/rwaReportEdit.do?cataId=${fn:escapeXml(param.cataId)}">新增</a></p>
<table id="grid" border="1"></table>
<script>
reportTree('tree', '${ctx}/rwaReport/getCataTree.do', '${ctx}/rwaReport2/rwaReportList.do?cataId=', null);
grid('grid', '${ctx}/rwaReport2/queryRwaReportPage.do?' + pageQuery('rows'), ['reportName', 'uri', 'cataId', 'locationId', 'sortId'],
  {edit: '${ctx}/rwaReport2/rwaReportEdit.do?op=update&id=', del: '${ctx}/rwaReport/delete.do?id='});
</script>
</body>
</html>
