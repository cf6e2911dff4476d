<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%@ taglib prefix="c" uri="http://java.sun.com/jsp/jstl/core" %>
<%@ taglib prefix="fn" uri="http://java.sun.com/jsp/jstl/functions" %>
<c:set var="ctx" value="${pageContext.request.contextPath}"/>
<c:set var="o" value="${lcLungCancerImageCt}"/>
<html><head><meta charset="UTF-8"><title>CT${title}</title></head>
<body>
<jsp:include page="/rwa/jsp/lcBl/caseBar.jsp"/>
<h3>CT${title}</h3>
<c:if test="${not empty ctList}">
<table border="1"><tr><th>填写时间</th><th>检查日期</th><th>检查部位</th></tr>
<c:forEach var="h" items="${ctList}">
<tr><td><a href="${ctx}/lcLungCancerImageCt/lcLungCancerImageCtEdit.do?blId=${fn:escapeXml(blId)}&id=${h.id}">${h.createTimeStr}</a></td><td>${fn:escapeXml(h.checkdate)}</td><td>${fn:escapeXml(h.ctcheckpart)}</td></tr>
</c:forEach></table>
<a href="${ctx}/lcLungCancerImageCt/lcLungCancerImageCtEdit.do?blId=${fn:escapeXml(blId)}&op=add">新增一条</a>
</c:if>
<form method="post" enctype="multipart/form-data" action="${ctx}/lcLungCancerImageCt/${add ? 'addLcLungCancerImageCt' : 'updateLcLungCancerImageCt'}.do">
<input type="hidden" name="id" value="${fn:escapeXml(o.id)}">
<input type="hidden" name="blId" value="${fn:escapeXml(blId)}">
<table>
<tr><td>检查日期</td><td><input name="checkdate" value="${fn:escapeXml(o.checkdate)}"></td></tr>
<tr><td>CT检查部位</td><td><input name="ctcheckpart" value="${fn:escapeXml(o.ctcheckpart)}"></td></tr>
<tr><td>CT检查部位备注</td><td><input name="ctcheckpartm" value="${fn:escapeXml(o.ctcheckpartm)}"></td></tr>
<tr><td>报告内容</td><td><textarea name="reportcontent" rows="5" cols="60">${fn:escapeXml(o.reportcontent)}</textarea></td></tr>
<tr><td>报告图片</td><td><input type="file" name="file">
<c:if test="${o.hasPic}"><br><img src="${ctx}/lcLungCancerImageCt/ctImage.do?id=${o.id}" style="max-width:400px"></c:if></td></tr>
</table>
<button type="submit">保存</button> <small>上传目录：${fn:escapeXml(path)}</small>
</form>
</body></html>
