<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${lcLungCancerBasic}"/>
<html><head><meta charset="UTF-8"><title>基本信息${title}</title>
<script>
function save(f) {
  fetch(f.action, {method: 'POST', credentials: 'same-origin', body: new URLSearchParams(new FormData(f))})
    .then(function (r) { return r.json(); })
    .then(function (r) { if (r.success) location.href = '${ctx}/lcLungCancerBasic/lcLungCancerBasicEdit.do?blId=${fn:escapeXml(blId)}'; else document.getElementById('msg').textContent = r.message; });
  return false;
}
</script>
</head>
<body>
<jsp:include page="/rwa/jsp/lcBl/caseBar.jsp"/>
<h3>基本信息${title}</h3>
<c:if test="${not empty basicList}">
<table border="1"><tr><th>填写时间</th><th>住院号</th><th>姓名</th></tr>
<c:forEach var="h" items="${basicList}">
<tr><td><a href="${ctx}/lcLungCancerBasic/lcLungCancerBasicEdit.do?blId=${fn:escapeXml(blId)}&id=${h.id}">${h.createTimeStr}</a></td><td>${fn:escapeXml(h.hospitalNum)}</td><td>${fn:escapeXml(h.name)}</td></tr>
</c:forEach></table>
<a href="${ctx}/lcLungCancerBasic/lcLungCancerBasicEdit.do?blId=${fn:escapeXml(blId)}&op=add">新增一条</a>
</c:if>
<form method="post" action="${ctx}/lcLungCancerBasic/${add ? 'addLcLungCancerBasic' : 'updateLcLungCancerBasic'}.do" onsubmit="return save(this)">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<input type="hidden" name="blId" value="${fn:escapeXml(blId)}">
<table>
<tr><td>住院号*</td><td><input name="hospitalNum" value="${fn:escapeXml(o.hospitalNum)}"></td></tr>
<tr><td>诊次号</td><td><input name="diagnosisId" value="${fn:escapeXml(o.diagnosisId)}"></td></tr>
<tr><td>初诊机构</td><td><input name="diagnosisOrganization" value="${fn:escapeXml(o.diagnosisOrganization)}"></td></tr>
<tr><td>医生签名</td><td><input name="diagnosisDoctor" value="${fn:escapeXml(o.diagnosisDoctor)}"></td></tr>
<tr><td>姓名</td><td><input name="name" value="${fn:escapeXml(o.name)}"></td></tr>
<tr><td>身份证</td><td><input name="identityCard" value="${fn:escapeXml(o.identityCard)}"></td></tr>
<tr><td>婚姻状况</td><td><input name="maritalStatus" value="${fn:escapeXml(o.maritalStatus)}"></td></tr>
<tr><td>出生日期</td><td><input name="birthDate" value="${fn:escapeXml(o.birthDate)}"></td></tr>
<tr><td>出生地</td><td><input name="birthLand" value="${fn:escapeXml(o.birthLand)}"></td></tr>
<tr><td>民族</td><td><input name="nation" value="${fn:escapeXml(o.nation)}"></td></tr>
<tr><td>外院就诊经历</td><td><input name="outerhospitalExperience" value="${fn:escapeXml(o.outerhospitalExperience)}"></td></tr>
<tr><td>首次诊断时间</td><td><input name="firstDiagnosisdate" value="${fn:escapeXml(o.firstDiagnosisdate)}"></td></tr>
<tr><td>首次诊断年龄</td><td><input name="firstDiagnosisage" value="${fn:escapeXml(o.firstDiagnosisage)}"></td></tr>
<tr><td>本院入院时间</td><td><input name="thisHospitaldate" value="${fn:escapeXml(o.thisHospitaldate)}"></td></tr>
<tr><td>本人电话</td><td><input name="thisPersonphone" value="${fn:escapeXml(o.thisPersonphone)}"></td></tr>
<tr><td>地址</td><td><input name="address" value="${fn:escapeXml(o.address)}"></td></tr>
<tr><td>性别</td><td><input name="sex" value="${fn:escapeXml(o.sex)}"></td></tr>
<tr><td>吸烟史</td><td><input name="smokeHistory" value="${fn:escapeXml(o.smokeHistory)}"></td></tr>
<tr><td>辅助检查考虑</td><td><textarea name="examineIdea">${fn:escapeXml(o.examineIdea)}</textarea></td></tr>
</table>
<button type="submit">保存</button> <span id="msg"></span>
</form>
</body></html>
