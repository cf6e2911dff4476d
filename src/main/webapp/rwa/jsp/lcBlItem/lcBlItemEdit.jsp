<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><meta charset="UTF-8"><title>病例项${title}</title></head>
<body>
<h3>病例项${title}</h3>
<form method="post" action="${ctx}/lcBlItem/${add ? 'addLcBlItem' : 'updateLcBlItem'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(lcBlItem.id)}">
<table>
<tr><td>名称</td><td><input name="itemName" value="${fn:escapeXml(lcBlItem.itemName)}"></td></tr>
</table>
<button type="submit">保存</button> <a href="${ctx}/lcBlItem/lcBlItemList.do">返回</a>
</form>
</body></html>
