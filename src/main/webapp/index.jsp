<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<!DOCTYPE html>
<html>
<head><title>rds_web - login</title></head>
<body>
<h2>Login</h2>
<c:if test="${not empty message}"><p style="color:red">${message}</p></c:if>
<form method="post" action="${pageContext.request.contextPath}/login.do">
  <label>User <input type="text" name="username"/></label>
  <label>Password <input type="password" name="password"/></label>
  <button type="submit">Login</button>
</form>
</body>
</html>
