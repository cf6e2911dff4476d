<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${parOperationriskMap}"/>
<html>
<head><meta charset="UTF-8"><title>操作风险映射参数 ${title}</title></head>
<body>
<h2>操作风险映射参数 ${title}</h2>
<form method="post" action="${ctx}/parOperationriskMap/${add ? 'addParOperationriskMap' : 'updateParOperationriskMap'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>incmTypCd</td><td><input name="incmTypCd" value="${fn:escapeXml(o.incmTypCd)}"></td></tr>
<tr><td>incmTypNm</td><td><input name="incmTypNm" value="${fn:escapeXml(o.incmTypNm)}"></td></tr>
<tr><td>g04BarCd</td><td><input name="g04BarCd" value="${fn:escapeXml(o.g04BarCd)}"></td></tr>
<tr><td>g04BarNm</td><td><input name="g04BarNm" value="${fn:escapeXml(o.g04BarNm)}"></td></tr>
<tr><td>subjCd</td><td><input name="subjCd" value="${fn:escapeXml(o.subjCd)}"></td></tr>
<tr><td>subjNm</td><td><input name="subjNm" value="${fn:escapeXml(o.subjNm)}"></td></tr>
<tr><td>cptlDir</td><td><input name="cptlDir" value="${fn:escapeXml(o.cptlDir)}"></td></tr>
<tr><td>startDt</td><td><input name="startDt" value="${fn:escapeXml(o.startDt)}" placeholder="yyyy-MM-dd"></td></tr>
<tr><td>dtTrmn</td><td><input name="dtTrmn" value="${fn:escapeXml(o.dtTrmn)}" placeholder="yyyy-MM-dd"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/parOperationriskMap/parOperationriskMapList.do">返回</a>
</form>
</body>
</html>
