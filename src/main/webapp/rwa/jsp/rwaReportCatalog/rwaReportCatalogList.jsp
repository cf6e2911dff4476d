<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>报表目录</title>
<script src="${ctx}/js/grid.js"></script><script src="${ctx}/rwa/js/report.js"></script></head>
<body>
<h2>报表目录</h2>
<p><a href="${ctx}/rwaReportCatalog/rwaReportCatalogList.do">根目录</a>
<c:forEach items="${parentList}" var="p"> &gt; <a href="${ctx}/rwaReportCatalog/rwaReportCatalogList.do?parentId=${fn:escapeXml(p.id)}">${fn:escapeXml(p.cataName)}</a></c:forEach></p>
<form method="get"><input type="hidden" name="parentId" value="${fn:escapeXml(parentId)}">名称 <input name="cataName" value="${fn:escapeXml(param.cataName)}">
页 <input name="page" size="3" value="${fn:escapeXml(param.page)}"> <input type="submit" value="查询"></form>
<p><c:if test="${not empty parentId}"><a href="${ctx}/rwaReportCatalog/rwaReportCatalogEdit.do?parentId=${fn:escapeXml(parentId)}">新增</a> | </c:if><a href="${ctx}/index.do">首页</a></p>
<table id="grid" border="1"></table>
<h4>下级目录</h4>
<ul id="children"></ul>
<script>
grid('grid', '${ctx}/rwaReportCatalog/queryRwaReportCatalogPage.do?' + pageQuery(), ['id', 'cataName', 'cataType'],
  {edit: '${ctx}/rwaReportCatalog/rwaReportCatalogEdit.do?op=update&id=', del: '${ctx}/rwaReportCatalog/delete.do?id='});
linkList('children', '${ctx}/rwaReportCatalog/queryRwaReportCatalogPage.do?' + pageQuery(), '${ctx}/rwaReportCatalog/rwaReportCatalogList.do?parentId=', 'cataName');
</script>
</body>
</html>
