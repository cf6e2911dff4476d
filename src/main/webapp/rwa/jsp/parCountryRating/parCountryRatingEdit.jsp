<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${parCountryRating}"/>
<html>
<head><meta charset="UTF-8"><title>国家地区评级参数 ${title}</title></head>
<body>
<h2>国家地区评级参数 ${title}</h2>
<form method="post" action="${ctx}/parCountryRating/${add ? 'addParCountryRating' : 'updateParCountryRating'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>cntyAreaCd</td><td><input name="cntyAreaCd" value="${fn:escapeXml(o.cntyAreaCd)}"></td></tr>
<tr><td>cntyAreaNm</td><td><input name="cntyAreaNm" value="${fn:escapeXml(o.cntyAreaNm)}"></td></tr>
<tr><td>extnGrad</td><td><input name="extnGrad" value="${fn:escapeXml(o.extnGrad)}"></td></tr>
<tr><td>startDt</td><td><input name="startDt" value="${fn:escapeXml(o.startDt)}" placeholder="yyyy-MM-dd"></td></tr>
<tr><td>dtTrmn</td><td><input name="dtTrmn" value="${fn:escapeXml(o.dtTrmn)}" placeholder="yyyy-MM-dd"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/parCountryRating/parCountryRatingList.do">返回</a>
</form>
</body>
</html>
