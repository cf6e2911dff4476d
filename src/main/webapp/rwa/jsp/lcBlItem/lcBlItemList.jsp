<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<html><head><meta charset="UTF-8"><title>病例项</title>
<script src="${pageContext.request.contextPath}/js/grid.js"></script>
</head>
<body onload="grid('t', '${pageContext.request.contextPath}/lcBlItem/queryLcBlItemPage.do?page=1&limit=100', ['id','itemName'], {edit: '${pageContext.request.contextPath}/lcBlItem/lcBlItemEdit.do?op=update&id=', del: '${pageContext.request.contextPath}/lcBlItem/delete.do?id='})">
<h3>病例项</h3>
<a href="${pageContext.request.contextPath}/lcBlItem/lcBlItemEdit.do">新增</a>
<table id="t" border="1"></table>
<p><a href="${pageContext.request.contextPath}/index.do">首页</a></p>
</body></html>
