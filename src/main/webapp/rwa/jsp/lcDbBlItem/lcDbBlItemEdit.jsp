<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><meta charset="UTF-8"><title>数据库病例项${title}</title></head>
<body>
<h3>数据库病例项${title}</h3>
<form method="post" action="${ctx}/lcDbBlItem/${add ? 'addLcDbBlItem' : 'updateLcDbBlItem'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(lcDbBlItem.id)}">
<table>
<tr><td>数据库ID</td><td><input name="dbId" value="${fn:escapeXml(lcDbBlItem.dbId)}"></td></tr>
<tr><td>病例项ID</td><td><input name="itemId" value="${fn:escapeXml(lcDbBlItem.itemId)}"></td></tr>
</table>
<button type="submit">保存</button> <a href="${ctx}/lcDbBlItem/lcDbBlItemList.do">返回</a>
</form>
</body></html>
