<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${parCapitalMap}"/>
<html>
<head><meta charset="UTF-8"><title>资本映射参数 ${title}</title></head>
<body>
<h2>资本映射参数 ${title}</h2>
<form method="post" action="${ctx}/parCapitalMap/${add ? 'addParCapitalMap' : 'updateParCapitalMap'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>itemTyp</td><td><input name="itemTyp" value="${fn:escapeXml(o.itemTyp)}"></td></tr>
<tr><td>typCd</td><td><input name="typCd" value="${fn:escapeXml(o.typCd)}"></td></tr>
<tr><td>typNm</td><td><input name="typNm" value="${fn:escapeXml(o.typNm)}"></td></tr>
<tr><td>subjCd</td><td><input name="subjCd" value="${fn:escapeXml(o.subjCd)}"></td></tr>
<tr><td>subjNm</td><td><input name="subjNm" value="${fn:escapeXml(o.subjNm)}"></td></tr>
<tr><td>cptlDir</td><td><input name="cptlDir" value="${fn:escapeXml(o.cptlDir)}"></td></tr>
<tr><td>rmrk</td><td><input name="rmrk" value="${fn:escapeXml(o.rmrk)}"></td></tr>
<tr><td>startDt</td><td><input name="startDt" value="${fn:escapeXml(o.startDt)}" placeholder="yyyy-MM-dd"></td></tr>
<tr><td>dtTrmn</td><td><input name="dtTrmn" value="${fn:escapeXml(o.dtTrmn)}" placeholder="yyyy-MM-dd"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/parCapitalMap/parCapitalMapList.do">返回</a>
</form>
</body>
</html>
