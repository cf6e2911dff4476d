<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>批量控制流水</title><script src="${ctx}/js/grid.js"></script></head>
<body>
<h2>批量控制流水</h2>
<form method="get">
batDt <input name="batDt" value="${fn:escapeXml(param.batDt)}">
page <input name="page" size="3" value="${empty param.page ? 1 : fn:escapeXml(param.page)}"> <input type="submit" value="查询">
</form>
<p><a href="${ctx}/spl00BatCtlFlow/spl00BatCtlFlowEdit.do">新增</a> | <a href="${ctx}/index.do">首页</a></p>
<table id="grid" border="1"></table>
<script>
var q = new URLSearchParams(location.search);
if (!q.get('page')) q.set('page', '1');
q.set('limit', '20');
grid('grid', '${ctx}/spl00BatCtlFlow/querySpl00BatCtlFlowPage.do?' + q.toString(), ['serlNo', 'batDt', 'versNo', 'promoter', 'batStat', 'lastUpdTime', 'rmrk'],
  {edit: '${ctx}/spl00BatCtlFlow/spl00BatCtlFlowEdit.do?op=update&id=', del: '${ctx}/spl00BatCtlFlow/delete.do?id=', key: 'serlNo'});
</script>
</body>
</html>
