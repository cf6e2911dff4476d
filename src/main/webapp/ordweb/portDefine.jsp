<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<html>
<head><title>交易定义导入</title></head>
<body>
<h3>交易定义导入</h3>
<c:if test="${not empty errorMsg}"><p class="error"><c:out value="${errorMsg}"/></p></c:if>
<c:if test="${not empty successMsg}"><p class="success"><c:out value="${successMsg}"/></p></c:if>
<form action="${pageContext.request.contextPath}/tradePortDefine/tradePortDefineUpdateNews.do" method="post" enctype="multipart/form-data">
  交易码 <input type="text" name="trade" value="<c:out value="${param.trade}"/>"/>
  交易名称 <input type="text" name="tradeName"/>
  文件(.xls) <input type="file" name="file1"/>
  <input type="submit" value="导入"/>
</form>
</body>
</html>
