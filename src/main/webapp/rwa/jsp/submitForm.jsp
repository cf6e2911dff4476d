<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html>
<head><meta charset="UTF-8"><title>报表</title></head>
<body>
<c:choose>
<c:when test="${empty url}"><p>报表打开失败</p></c:when>
<c:otherwise>
<form id="submitForm" method="${fn:escapeXml(method)}" action="${fn:escapeXml(url)}">
<c:forEach items="${paramMap}" var="p"><input type="hidden" name="${fn:escapeXml(p.key)}" value="${fn:escapeXml(p.value)}">
</c:forEach>
<input type="submit" value="打开报表">
</form>
<script>document.getElementById('submitForm').submit();</script>
</c:otherwise>
</c:choose>
</body>
</html>
