<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${rwaReportCatalog}"/>
<html>
<head><meta charset="UTF-8"><title>报表目录 ${title}</title></head>
<body>
<h2>报表目录 ${title}</h2>
<form method="post" action="${ctx}/rwaReportCatalog/${add ? 'addRwaReportCatalog' : 'updateRwaReportCatalog'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<input type="hidden" name="parentId" value="${fn:escapeXml(add ? parentId : o.parentId)}">
<table>
<tr><td>目录名称</td><td><input name="cataName" value="${fn:escapeXml(o.cataName)}"></td></tr>
<tr><td>目录类型</td><td><select name="cataType"><option value=""></option>
<c:forEach items="${typeList}" var="t"><option value="${t.value}" ${t.value == o.cataType ? 'selected' : ''}>${fn:escapeXml(t.text)}</option></c:forEach>
</select></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/rwaReportCatalog/rwaReportCatalogList.do?parentId=${fn:escapeXml(add ? parentId : o.parentId)}">返回</a>
</form>
</body>
</html>
