<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${rwaReport}"/>
<html>
<head><meta charset="UTF-8"><title>报表 ${title}</title>
<script src="${ctx}/js/grid.js"></script><script src="${ctx}/rwa/js/report.js"></script></head>
<body>
<h2>报表 ${title}</h2>
<form method="post" action="${ctx}/rwaReport/${add ? 'addRwaReport' : 'updateRwaReport'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>报表名称</td><td><input name="reportName" value="${fn:escapeXml(o.reportName)}"></td></tr>
<tr><td>报表位置</td><td><select name="locationId">
<c:forEach items="${locationList}" var="l"><option value="${fn:escapeXml(l.id)}" ${l.id == o.locationId ? 'selected' : ''}>${fn:escapeXml(l.locationName)}</option></c:forEach>
</select></td></tr>
<tr><td>报表路径 (m_obj)</td><td><input name="uri" size="60" value="${fn:escapeXml(o.uri)}"></td></tr>
<tr><td>排序</td><td><input name="sortId" value="${o.sortId}"></td></tr>
<c:if test="${add}"><tr><td>目录</td><td><select name="cataId" id="cataId"></select></td></tr></c:if>
</table>
<input type="submit" value="保存"> <a href="${ctx}/rwaReport/rwaReportList.do">返回</a>
</form>
<c:if test="${add}"><script>cataOptions('cataId', '${ctx}/rwaReport/getCataTree.do', '');</script></c:if>
</body>
</html>
