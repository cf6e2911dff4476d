<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${parMap}"/>
<html>
<head><meta charset="UTF-8"><title>代码映射参数 ${title}</title></head>
<body>
<h2>代码映射参数 ${title}</h2>
<form method="post" action="${ctx}/parMap/${add ? 'addParMap' : 'updateParMap'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<table>
<tr><td>srcSysId</td><td><input name="srcSysId" value="${fn:escapeXml(o.srcSysId)}"></td></tr>
<tr><td>colNm</td><td><input name="colNm" value="${fn:escapeXml(o.colNm)}"></td></tr>
<tr><td>edwCd</td><td><input name="edwCd" value="${fn:escapeXml(o.edwCd)}"></td></tr>
<tr><td>acmCd</td><td><input name="acmCd" value="${fn:escapeXml(o.acmCd)}"></td></tr>
<tr><td>rmrk</td><td><input name="rmrk" value="${fn:escapeXml(o.rmrk)}"></td></tr>
<tr><td>stDt</td><td><input name="stDt" value="${fn:escapeXml(o.stDt)}" placeholder="yyyy-MM-dd"></td></tr>
<tr><td>endDt</td><td><input name="endDt" value="${fn:escapeXml(o.endDt)}" placeholder="yyyy-MM-dd"></td></tr>
</table>
<input type="submit" value="保存"> <a href="${ctx}/parMap/parMapList.do">返回</a>
</form>
</body>
</html>
