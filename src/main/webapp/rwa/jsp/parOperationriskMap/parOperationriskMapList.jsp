<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>操作风险映射参数</title><script src="${ctx}/js/grid.js"></script></head>
<body>
<h2>操作风险映射参数</h2>
<form method="get">
startDtBegin <input name="startDtBegin" value="${fn:escapeXml(param.startDtBegin)}">
startDtEnd <input name="startDtEnd" value="${fn:escapeXml(param.startDtEnd)}">
dtTrmnBegin <input name="dtTrmnBegin" value="${fn:escapeXml(param.dtTrmnBegin)}">
dtTrmnEnd <input name="dtTrmnEnd" value="${fn:escapeXml(param.dtTrmnEnd)}">
orderby <input name="orderby" value="${fn:escapeXml(param.orderby)}">
page <input name="page" size="3" value="${empty param.page ? 1 : fn:escapeXml(param.page)}"> <input type="submit" value="查询">
</form>
<p><a href="${ctx}/parOperationriskMap/parOperationriskMapEdit.do">新增</a> | <a href="${ctx}/index.do">首页</a></p>
<table id="grid" border="1"></table>
<script>
var q = new URLSearchParams(location.search);
if (!q.get('page')) q.set('page', '1');
q.set('limit', '20');
grid('grid', '${ctx}/parOperationriskMap/queryParOperationriskMapPage.do?' + q.toString(), ['incmTypCd', 'incmTypNm', 'g04BarCd', 'g04BarNm', 'subjCd', 'subjNm', 'cptlDir', 'startDt', 'dtTrmn'],
  {edit: '${ctx}/parOperationriskMap/parOperationriskMapEdit.do?op=update&id=', del: '${ctx}/parOperationriskMap/delete.do?id=', key: 'id'});
</script>
</body>
</html>
