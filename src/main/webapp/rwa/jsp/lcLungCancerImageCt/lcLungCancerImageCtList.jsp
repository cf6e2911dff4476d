<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<html><head><meta charset="UTF-8"><title>CT</title>
<script src="${pageContext.request.contextPath}/js/grid.js"></script>
</head>
<body onload="grid('t', '${pageContext.request.contextPath}/lcLungCancerImageCt/queryLcLungCancerImageCtPage.do?page=1&limit=100', ['blId','checkdate','ctcheckpart','ctcheckpartm','reportpicture','createTimeStr'], {edit: '${pageContext.request.contextPath}/lcLungCancerImageCt/lcLungCancerImageCtEdit.do?blId=', key: 'blId'})">
<h3>CT</h3>

<table id="t" border="1"></table>
<p><a href="${pageContext.request.contextPath}/index.do">首页</a></p>
</body></html>
