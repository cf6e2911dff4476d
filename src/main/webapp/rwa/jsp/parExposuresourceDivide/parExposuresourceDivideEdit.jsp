<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${parExposuresourceDivide}"/>
<html>
<head><meta charset="UTF-8"><title>暴露来源划分参数 ${title}</title></head>
<body>
<h2>暴露来源划分参数 ${title}</h2>
<form method="post" action="${ctx}/parExposuresourceDivide/${add ? 'addParExposuresourceDivide' : 'updateParExposuresourceDivide'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>lineDivsNo</td><td><input name="lineDivsNo" value="${fn:escapeXml(o.lineDivsNo)}"></td></tr>
<tr><td>lineDivsNm</td><td><input name="lineDivsNm" value="${fn:escapeXml(o.lineDivsNm)}"></td></tr>
<tr><td>acctNo</td><td><input name="acctNo" value="${fn:escapeXml(o.acctNo)}"></td></tr>
<tr><td>subjNm</td><td><input name="subjNm" value="${fn:escapeXml(o.subjNm)}"></td></tr>
<tr><td>prdCd</td><td><input name="prdCd" value="${fn:escapeXml(o.prdCd)}"></td></tr>
<tr><td>prdNm</td><td><input name="prdNm" value="${fn:escapeXml(o.prdNm)}"></td></tr>
<tr><td>crdtPrjcKind</td><td><input name="crdtPrjcKind" value="${fn:escapeXml(o.crdtPrjcKind)}"></td></tr>
<tr><td>othrRule</td><td><input name="othrRule" value="${fn:escapeXml(o.othrRule)}"></td></tr>
<tr><td>startDt</td><td><input name="startDt" value="${fn:escapeXml(o.startDt)}" placeholder="yyyy-MM-dd"></td></tr>
<tr><td>dtTrmn</td><td><input name="dtTrmn" value="${fn:escapeXml(o.dtTrmn)}" placeholder="yyyy-MM-dd"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/parExposuresourceDivide/parExposuresourceDivideList.do">返回</a>
</form>
</body>
</html>
