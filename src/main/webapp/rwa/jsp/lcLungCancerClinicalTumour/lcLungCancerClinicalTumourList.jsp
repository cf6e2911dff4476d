<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<html><head><meta charset="UTF-8"><title>肿瘤标志物</title>
<script src="${pageContext.request.contextPath}/js/grid.js"></script>
</head>
<body onload="grid('t', '${pageContext.request.contextPath}/lcLungCancerClinicalTumour/queryLcLungCancerClinicalTumourPage.do?page=1&limit=100', ['blId','checkdate','cea','nse','scc','cyfra211','ca125','ca242','vegf','ca199'], {edit: '${pageContext.request.contextPath}/lcLungCancerClinicalTumour/lcLungCancerClinicalTumourEdit.do?blId=', key: 'blId'})">
<h3>肿瘤标志物</h3>

<table id="t" border="1"></table>
<p><a href="${pageContext.request.contextPath}/index.do">首页</a></p>
</body></html>
