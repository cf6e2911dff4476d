<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>代码映射参数</title><script src="${ctx}/js/grid.js"></script></head>
<body>
<h2>代码映射参数</h2>
<form method="get">
stDtBegin <input name="stDtBegin" value="${fn:escapeXml(param.stDtBegin)}">
stDtEnd <input name="stDtEnd" value="${fn:escapeXml(param.stDtEnd)}">
endDtBegin <input name="endDtBegin" value="${fn:escapeXml(param.endDtBegin)}">
endDtEnd <input name="endDtEnd" value="${fn:escapeXml(param.endDtEnd)}">
orderby <input name="orderby" value="${fn:escapeXml(param.orderby)}">
page <input name="page" size="3" value="${empty param.page ? 1 : fn:escapeXml(param.page)}"> <input type="submit" value="查询">
</form>
<p><a href="${ctx}/parMap/parMapEdit.do">新增</a> | <a href="${ctx}/index.do">首页</a></p>
<table id="grid" border="1"></table>
<script>
var q = new URLSearchParams(location.search);
if (!q.get('page')) q.set('page', '1');
q.set('limit', '20');
grid('grid', '${ctx}/parMap/queryParMapPage.do?' + q.toString(), ['srcSysId', 'colNm', 'edwCd', 'acmCd', 'rmrk', 'stDt', 'endDt'],
  {edit: '${ctx}/parMap/parMapEdit.do?op=update&id=', del: '${ctx}/parMap/delete.do?id=', key: 'id'});
</script>
</body>
</html>
