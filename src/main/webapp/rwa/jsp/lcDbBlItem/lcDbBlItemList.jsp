<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<html><head><meta charset="UTF-8"><title>数据库病例项</title>
<script src="${pageContext.request.contextPath}/js/grid.js"></script>
</head>
<body onload="grid('t', '${pageContext.request.contextPath}/lcDbBlItem/queryLcDbBlItemPage.do?page=1&limit=100', ['id','dbId','itemId','url'], {edit: '${pageContext.request.contextPath}/lcDbBlItem/lcDbBlItemEdit.do?op=update&id=', del: '${pageContext.request.contextPath}/lcDbBlItem/delete.do?id='})">
<h3>数据库病例项</h3>
<a href="${pageContext.request.contextPath}/lcDbBlItem/lcDbBlItemEdit.do">新增</a>
<table id="t" border="1"></table>
<p><a href="${pageContext.request.contextPath}/index.do">首页</a></p>
</body></html>
