<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${parExposureOthersMap}"/>
<html>
<head><meta charset="UTF-8"><title>其他暴露映射参数 ${title}</title></head>
<body>
<h2>其他暴露映射参数 ${title}</h2>
<form method="post" action="${ctx}/parExposureOthersMap/${add ? 'addParExposureOthersMap' : 'updateParExposureOthersMap'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>expsIdnt</td><td><input name="expsIdnt" value="${fn:escapeXml(o.expsIdnt)}"></td></tr>
<tr><td>expsAcctNo</td><td><input name="expsAcctNo" value="${fn:escapeXml(o.expsAcctNo)}"></td></tr>
<tr><td>dcrsSubjNo</td><td><input name="dcrsSubjNo" value="${fn:escapeXml(o.dcrsSubjNo)}"></td></tr>
<tr><td>subjNoImpr</td><td><input name="subjNoImpr" value="${fn:escapeXml(o.subjNoImpr)}"></td></tr>
<tr><td>intrnTradMark</td><td><input name="intrnTradMark" value="${fn:escapeXml(o.intrnTradMark)}"></td></tr>
<tr><td>rmrk</td><td><input name="rmrk" value="${fn:escapeXml(o.rmrk)}"></td></tr>
<tr><td>startDt</td><td><input name="startDt" value="${fn:escapeXml(o.startDt)}" placeholder="yyyy-MM-dd"></td></tr>
<tr><td>dtTrmn</td><td><input name="dtTrmn" value="${fn:escapeXml(o.dtTrmn)}" placeholder="yyyy-MM-dd"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/parExposureOthersMap/parExposureOthersMapList.do">返回</a>
</form>
</body>
</html>
