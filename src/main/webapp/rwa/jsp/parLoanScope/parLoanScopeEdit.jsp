<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${parLoanScope}"/>
<html>
<head><meta charset="UTF-8"><title>贷款范围参数 ${title}</title></head>
<body>
<h2>贷款范围参数 ${title}</h2>
<form method="post" action="${ctx}/parLoanScope/${add ? 'addParLoanScope' : 'updateParLoanScope'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>acctNo</td><td><input name="acctNo" value="${fn:escapeXml(o.acctNo)}"></td></tr>
<tr><td>subjNm</td><td><input name="subjNm" value="${fn:escapeXml(o.subjNm)}"></td></tr>
<tr><td>cmputMthd</td><td><input name="cmputMthd" value="${fn:escapeXml(o.cmputMthd)}"></td></tr>
<tr><td>startDt</td><td><input name="startDt" value="${fn:escapeXml(o.startDt)}" placeholder="yyyy-MM-dd"></td></tr>
<tr><td>dtTrmn</td><td><input name="dtTrmn" value="${fn:escapeXml(o.dtTrmn)}" placeholder="yyyy-MM-dd"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/parLoanScope/parLoanScopeList.do">返回</a>
</form>
</body>
</html>
