<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${parCheckacctRange}"/>
<html>
<head><meta charset="UTF-8"><title>核对科目范围参数 ${title}</title></head>
<body>
<h2>核对科目范围参数 ${title}</h2>
<form method="post" action="${ctx}/parCheckacctRange/${add ? 'addParCheckacctRange' : 'updateParCheckacctRange'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>acctNo</td><td><input name="acctNo" value="${fn:escapeXml(o.acctNo)}"></td></tr>
<tr><td>subjNm</td><td><input name="subjNm" value="${fn:escapeXml(o.subjNm)}"></td></tr>
<tr><td>subjLvl</td><td><input name="subjLvl" value="${fn:escapeXml(o.subjLvl)}"></td></tr>
<tr><td>outMark</td><td><input name="outMark" value="${fn:escapeXml(o.outMark)}"></td></tr>
<tr><td>rmrk</td><td><input name="rmrk" value="${fn:escapeXml(o.rmrk)}"></td></tr>
<tr><td>startDt</td><td><input name="startDt" value="${fn:escapeXml(o.startDt)}" placeholder="yyyy-MM-dd"></td></tr>
<tr><td>dtTrmn</td><td><input name="dtTrmn" value="${fn:escapeXml(o.dtTrmn)}" placeholder="yyyy-MM-dd"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/parCheckacctRange/parCheckacctRangeList.do">返回</a>
</form>
</body>
</html>
