<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${rwaReportLocation}"/>
<html>
<head><meta charset="UTF-8"><title>报表位置 ${title}</title></head>
<body>
<h2>报表位置 ${title}</h2>
<form method="post" action="${ctx}/rwaReportLocation/${add ? 'addRwaReportLocation' : 'updateRwaReportLocation'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>名称</td><td><input name="locationName" value="${fn:escapeXml(o.locationName)}"></td></tr>
<tr><td>地址 (URL)</td><td><input name="url" size="60" value="${fn:escapeXml(o.url)}"></td></tr>
<tr><td>用户名</td><td><input name="userName" value="${fn:escapeXml(o.userName)}"></td></tr>
<tr><td>密码</td><td><input type="password" name="password" value="${fn:escapeXml(o.password)}"></td></tr>
<tr><td>排序</td><td><input name="sortId" value="${o.sortId}"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/rwaReportLocation/rwaReportLocationList.do">返回</a>
</form>
</body>
</html>
