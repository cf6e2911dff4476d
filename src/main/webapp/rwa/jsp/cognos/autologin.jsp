<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<html>
<head><meta charset="UTF-8"><title>Cognos 登录</title></head>
<body>
<c:choose>
<c:when test="${empty url}"><p>未找到报表地址</p></c:when>
<c:otherwise>
<form id="logon" method="post" action="${fn:escapeXml(url)}">
<input type="hidden" name="encoding" value="UTF-8">
<input type="hidden" name="b_action" value="xts.run">
<input type="hidden" name="startwel" value="yes">
<input type="hidden" name="m" value="portal/main.xts">
<input type="hidden" name="CAMNamespace" value="NTLM">
<input type="hidden" name="CAMUsername" value="${fn:escapeXml(userName)}">
<input type="hidden" name="CAMPassword" value="${fn:escapeXml(password)}">
<input type="hidden" name="h_CAM_action" value="logonAs">
<input type="submit" value="登录 Cognos">
</form>
<script>document.getElementById('logon').submit();</script>
</c:otherwise>
</c:choose>
</body>
</html>
