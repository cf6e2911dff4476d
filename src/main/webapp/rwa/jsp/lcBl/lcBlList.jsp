<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<html><head><meta charset="UTF-8"><title>已提交的病例</title>
<script src="${pageContext.request.contextPath}/js/grid.js"></script>
</head>
<body onload="grid('t', '${pageContext.request.contextPath}/lcBl/queryLcBlPage.do?page=1&limit=100', ['blCode','blName','createDate','createTime','shStatusText','shUser','shDate'], {edit: '${pageContext.request.contextPath}/lcBl/lcBlEdit.do?op=update&id=', del: '${pageContext.request.contextPath}/lcBl/delete.do?id='})">
<h3>已提交的病例</h3>
<a href="${pageContext.request.contextPath}/lcBl/blCenter.do">病例中心</a>
<table id="t" border="1"></table>
<p><a href="${pageContext.request.contextPath}/index.do">首页</a></p>
</body></html>
