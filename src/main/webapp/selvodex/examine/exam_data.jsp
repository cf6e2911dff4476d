<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<html>
<head><meta charset="UTF-8"><title>数据包审核</title>
<script src="${ctx}/js/grid.js"></script><script src="${ctx}/selvodex/examine/examine.js"></script></head>
<body>
<h2>数据包 <span id="examId">${fn:escapeXml(param.examId)}</span></h2>
<p id="info"></p>
<table id="data" border="1"></table>
<p>
<button onclick="act('pass_examine1.do', {id: exam.id, status: exam.status, type: exam.type, templateId: exam.templateId})">通过</button>
意见 <input id="backCause"> <button onclick="act('reject_examines.do', {id: exam.id, status: exam.status, templateId: exam.templateId, backCause: val('backCause')})">驳回</button>
<a href="#" onclick="location.href=ctx + '/input/export_data.do?templ=' + exam.templateId + '&id=' + exam.id;return false;">导出</a>
| <a href="${ctx}/indicator/input/pages/importdata.jsp">返回</a>
</p>
<h3>流程记录</h3>
<table id="record" border="1"></table>
<script>
var ctx = '${ctx}';
loadExam('${fn:escapeXml(param.examId)}', function () {
  grid('record', ctx + '/input/query_examine_record.do?examId=' + exam.id + '&page=1&limit=100',
    ['opUserName', 'memo', 'oldStatus', 'newStatus', 'operate']);
});
</script>
</body>
</html>
