<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><meta charset="UTF-8"><title>病例数据库${title}</title></head>
<body>
<h3>病例数据库${title}</h3>
<form method="post" action="${ctx}/lcDb/${add ? 'addLcDb' : 'updateLcDb'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(lcDb.id)}">
<table>
<tr><td>名称</td><td><input name="dbName" value="${fn:escapeXml(lcDb.dbName)}"></td></tr>
<tr><td>状态</td><td><select name="dbStatus">
  <option value="0" ${lcDb.dbStatus == '0' ? 'selected' : ''}>正常</option>
  <option value="1" ${lcDb.dbStatus == '1' ? 'selected' : ''}>停用</option>
</select></td></tr>
</table>
<button type="submit">保存</button> <a href="${ctx}/lcDb/lcDbList.do">返回</a>
</form>
</body></html>
