<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html><head><meta charset="UTF-8"><title>病例项</title>
<script>
function sh(op) {
  fetch('${ctx}/lcBl/' + op + '.do?blId=${fn:escapeXml(blId)}', {method: 'POST', credentials: 'same-origin'})
    .then(function (r) { return r.json(); })
    .then(function (r) { document.getElementById('msg').textContent = r.success ? '操作成功' : r.message; });
}
</script>
</head>
<body>
<ul>
<c:forEach var="it" items="${itemList}">
  <li><a href="${ctx}${it.url}?blId=${fn:escapeXml(blId)}" target="_top">${it.itemId == itemId ? '<b>' : ''}${fn:escapeXml(it.item.itemName)}${it.itemId == itemId ? '</b>' : ''}</a></li>
</c:forEach>
</ul>
<c:choose>
<c:when test="${islr}"><button type="button" onclick="sh('tjsh')">提交审核</button></c:when>
<c:otherwise><button type="button" onclick="sh('shtg')">审核通过</button> <button type="button" onclick="sh('shjj')">审核拒绝</button></c:otherwise>
</c:choose>
<a href="${ctx}/inputs/history_query_export_data.do?blid=${fn:escapeXml(blId)}">导出Excel</a>
<span id="msg"></span>
</body></html>
