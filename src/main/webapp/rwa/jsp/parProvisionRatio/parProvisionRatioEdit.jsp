<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${parProvisionRatio}"/>
<html>
<head><meta charset="UTF-8"><title>拨备比例参数 ${title}</title></head>
<body>
<h2>拨备比例参数 ${title}</h2>
<form method="post" action="${ctx}/parProvisionRatio/${add ? 'addParProvisionRatio' : 'updateParProvisionRatio'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>fivLvlClsfCd</td><td><input name="fivLvlClsfCd" value="${fn:escapeXml(o.fivLvlClsfCd)}"></td></tr>
<tr><td>fivLvlClsfDesc</td><td><input name="fivLvlClsfDesc" value="${fn:escapeXml(o.fivLvlClsfDesc)}"></td></tr>
<tr><td>prprPlan</td><td><input name="prprPlan" value="${fn:escapeXml(o.prprPlan)}"></td></tr>
<tr><td>startDt</td><td><input name="startDt" value="${fn:escapeXml(o.startDt)}" placeholder="yyyy-MM-dd"></td></tr>
<tr><td>dtTrmn</td><td><input name="dtTrmn" value="${fn:escapeXml(o.dtTrmn)}" placeholder="yyyy-MM-dd"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/parProvisionRatio/parProvisionRatioList.do">返回</a>
</form>
</body>
</html>
