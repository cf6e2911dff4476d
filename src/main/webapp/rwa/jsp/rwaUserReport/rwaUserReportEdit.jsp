<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${rwaUserReport}"/>
<html>
<head><meta charset="UTF-8"><title>用户报表 ${title}</title></head>
<body>
<h2>用户报表 ${title}</h2>
<form method="post" action="${ctx}/rwaUserReport/${add ? 'addRwaUserReport' : 'updateRwaUserReport'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>用户ID</td><td><input name="userId" value="${fn:escapeXml(o.userId)}"></td></tr>
<tr><td>报表ID</td><td><input name="reportId" value="${fn:escapeXml(o.reportId)}"></td></tr>
<tr><td>权限</td><td><input name="permission" value="${fn:escapeXml(o.permission)}"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/rwaUserReport/rwaUserReportList.do">返回</a>
</form>
</body>
</html>
