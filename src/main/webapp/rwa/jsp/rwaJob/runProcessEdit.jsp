<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>执行批量</title></head>
<body>
<h2>执行批量 (RISKDM.PRC_SPL00_BAT_CTL)</h2>
<form method="post" action="${ctx}/process/runProcess.do">
<table>
<tr><td>txDate</td><td><input name="txDate" placeholder="yyyy-MM-dd"></td></tr>
<tr><td>versNo</td><td><input name="versNo"></td></tr>
<tr><td>promoter</td><td><input name="promoter"></td></tr>
</table>
<input type="submit" value="执行"> <a href="${ctx}/spl00BatCtlFlow/spl00BatCtlFlowList.do">批量控制流水</a> | <a href="${ctx}/index.do">首页</a>
</form>
</body>
</html>
