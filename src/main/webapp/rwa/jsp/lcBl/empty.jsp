<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<html><head><meta charset="UTF-8"><title>病例</title></head>
<body>
<p>该数据库没有配置病例项。</p>
<a href="${pageContext.request.contextPath}/lcBl/blCenter.do">返回病例中心</a>
</body></html>
