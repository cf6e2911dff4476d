<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<html><head><meta charset="UTF-8"><title>基本信息</title>
<script src="${pageContext.request.contextPath}/js/grid.js"></script>
</head>
<body onload="grid('t', '${pageContext.request.contextPath}/lcLungCancerBasic/queryLcLungCancerBasicPage.do?page=1&limit=100', ['blId','hospitalNum','diagnosisId','name','sex','birthDate','createTimeStr'], {edit: '${pageContext.request.contextPath}/lcLungCancerBasic/lcLungCancerBasicEdit.do?blId=', key: 'blId'})">
<h3>基本信息</h3>

<table id="t" border="1"></table>
<p><a href="${pageContext.request.contextPath}/index.do">首页</a></p>
</body></html>
