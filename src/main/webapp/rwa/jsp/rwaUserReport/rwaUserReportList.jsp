<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>用户报表</title>
<script src="${ctx}/js/grid.js"></script><script src="${ctx}/rwa/js/report.js"></script></head>
<body>
<h2>用户报表</h2>
<form method="get">页 <input name="page" size="3" value="${fn:escapeXml(param.page)}"> <input type="submit" value="查询"></form>
<p><a href="${ctx}/rwaUserReport/rwaUserReportEdit.do">新增</a> | <a href="${ctx}/index.do">首页</a></p>
<table id="grid" border="1"></table>
<script>
grid('grid', '${ctx}/rwaUserReport/queryRwaUserReportPage.do?' + pageQuery(), ['userId', 'reportId', 'permission'],
  {edit: '${ctx}/rwaUserReport/rwaUserReportEdit.do?op=update&id=', del: '${ctx}/rwaUserReport/delete.do?id='});
</script>
</body>
</html>
