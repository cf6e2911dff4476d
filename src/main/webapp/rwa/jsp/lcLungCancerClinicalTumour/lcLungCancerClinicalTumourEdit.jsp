<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${lcLungCancerClinicalTumour}"/>
<html><head><meta charset="UTF-8"><title>肿瘤标志物${title}</title>
<script>
function save(f) {
  fetch(f.action, {method: 'POST', credentials: 'same-origin', body: new URLSearchParams(new FormData(f))})
    .then(function (r) { return r.json(); })
    .then(function (r) { if (r.success) location.reload(); else document.getElementById('msg').textContent = r.message; });
  return false;
}
</script>
</head>
<body>
<jsp:include page="/rwa/jsp/lcBl/caseBar.jsp"/>
<h3>肿瘤标志物${title}</h3>
<form method="post" action="${ctx}/lcLungCancerClinicalTumour/${add ? 'addLcLungCancerClinicalTumour' : 'updateLcLungCancerClinicalTumour'}.do" onsubmit="return save(this)">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<input type="hidden" name="blId" value="${fn:escapeXml(blId)}">
<table>
<tr><td>检查时间</td><td><input name="checkdate" value="${fn:escapeXml(o.checkdate)}"></td></tr>
<tr><td>CEA</td><td><input name="cea" value="${fn:escapeXml(o.cea)}"></td></tr>
<tr><td>NSE</td><td><input name="nse" value="${fn:escapeXml(o.nse)}"></td></tr>
<tr><td>SCC</td><td><input name="scc" value="${fn:escapeXml(o.scc)}"></td></tr>
<tr><td>CYFRA21-1</td><td><input name="cyfra211" value="${fn:escapeXml(o.cyfra211)}"></td></tr>
<tr><td>CA125</td><td><input name="ca125" value="${fn:escapeXml(o.ca125)}"></td></tr>
<tr><td>CA242</td><td><input name="ca242" value="${fn:escapeXml(o.ca242)}"></td></tr>
<tr><td>VEGF</td><td><input name="vegf" value="${fn:escapeXml(o.vegf)}"></td></tr>
<tr><td>CA199</td><td><input name="ca199" value="${fn:escapeXml(o.ca199)}"></td></tr>
</table>
<button type="submit">保存</button> <span id="msg"></span>
</form>
</body></html>
