<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${spl00BatCtlFlow}"/>
<html>
<head><meta charset="UTF-8"><title>批量控制流水 ${title}</title></head>
<body>
<h2>批量控制流水 ${title}</h2>
<form method="post" action="${ctx}/spl00BatCtlFlow/${add ? 'addSpl00BatCtlFlow' : 'updateSpl00BatCtlFlow'}.do">
<input type="hidden" name="serlNo" value="${fn:escapeXml(o.serlNo)}">
<table>
<tr><td>batDt</td><td><input name="batDt" value="${fn:escapeXml(o.batDt)}" placeholder="yyyy-MM-dd"></td></tr>
<tr><td>versNo</td><td><input name="versNo" value="${fn:escapeXml(o.versNo)}"></td></tr>
<tr><td>promoter</td><td><input name="promoter" value="${fn:escapeXml(o.promoter)}"></td></tr>
<tr><td>batStat</td><td><input name="batStat" value="${fn:escapeXml(o.batStat)}"></td></tr>
<tr><td>lastUpdTime</td><td><input name="lastUpdTime" value="${fn:escapeXml(o.lastUpdTime)}"></td></tr>
<tr><td>rmrk</td><td><input name="rmrk" value="${fn:escapeXml(o.rmrk)}"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/spl00BatCtlFlow/spl00BatCtlFlowList.do">返回</a>
</form>
</body>
</html>
