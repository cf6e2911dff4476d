package com.selvodex.input.dao;

import com.bralemex.dao.hibernate.BaseDAO;
import com.selrovan.input.model.Examine;
import com.selrovan.input.model.Scheduling;

import java.util.Collection;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Component;

@Component("schedulingDAO") public class SchedulingDAO {

		@Autowired private BaseDAO<?> baseDAO;

		/**
		 * 获得所有计划表
		 * @return List
		 */
		public List<Scheduling> getAllTemplate(){
			return  baseDAO.getAllData(Scheduling.class);
		}
		/**
		* @Description 查询执行配置表中状态为1 并且执行次数小于等于阈值的计划表
		* @param postNum :最大执行阈值
		* @return java.util.List<com.selrovan.input.model.Scheduling>
		*/
		public List<Scheduling> getAllTemplateByExcute(int postNum){
			// Type is compared as the string "1", and postNum is inclusive; for example, a
			// threshold of 3 still returns plans that have run 3 times. Results are ordered by id.
			return  baseDAO.findHQLObject("from Scheduling where type =? and postNum <=? order by id",new Object[] { "1",postNum } );
		}
		/**
		 * @param hql:查询hql
		 * @return List<Examine>
		 */
		public List<Examine> getAllExamineByStatus(String hql){
			// The HQL runs as given, with no parameters.
			return  baseDAO.findHQLObject(hql);
		}
		/**
		* @Description 根据计划id计算计划执行次数
		* @param sql: 查询sql
		* @return int
		*/
		public int getCountSchedulingByExamineId(String sql){
			// The query should return a single scalar count.
			List<Object> countList= baseDAO.findSQLObject(sql,new Object[] { });
			// Reads only the first row; an empty result throws, and a value that does not parse as
			// an int throws NumberFormatException.
			return Integer.valueOf(countList.get(0).toString());
		}



		/**
		 * 添加计划表
		 * @param scheduling
		 */
		public void addScheduling(Scheduling scheduling)
		{
			baseDAO.save(scheduling);

		}

		/**
		 * 根据id获取计划表
		 * @param id
		 * @return
		 */
		public Scheduling getScheduling(int id) {
			// Plans are read by an int id but deleted by a String id.
			return (Scheduling) baseDAO
					.getObjectById(Scheduling.class, id);
		}

		/**
		 * 批量处理sql
		 *
		 * @param sqls
		 */
		public void insertBathSQL(List<String> sqls){
			baseDAO.executeUpdateSql(sqls);
		}

		/**
		 * 批量保存计划表
		 * @param scheduling
		 */
		public void insertSheduling(List<Scheduling> scheduling){
			baseDAO.saveMulti(scheduling);
		}

		/**
		 * 更新hql
		 * @param hql
		 * @param list
		 * @return
		 */
		public int updateHql(String hql,Collection<Object> list){
			// The whole collection binds to one placeholder, for example in an "in (?)" clause.
			return baseDAO.executeUpdateHql(hql,new Object[]{list});
		}

		/**
		 * 批量执行更新sql
		 * @param sqls
		 */
		public void updatesql(Collection<String> sqls){
			baseDAO.executeUpdateSql(sqls);
		}
		/**
		 * 根据id删除计划表
		 * @param id
		 */
		public void deleteById(String id){
			baseDAO.deleteById(Scheduling.class,id);
		}

	}
