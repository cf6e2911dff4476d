<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" isErrorPage="true" %>
<!DOCTYPE html>
<html>
<head><title>Error</title></head>
<body>
<h2>Error</h2>
<p>${error}${empty error and not empty pageContext.exception ? pageContext.exception.message : ''}</p>
<p><a href="${pageContext.request.contextPath}/index.do">Index</a></p>
</body>
</html>
